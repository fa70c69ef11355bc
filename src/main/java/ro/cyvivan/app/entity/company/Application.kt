/*
 * Describes one job application read from JSON, ignoring unknown fields; by default the numeric
 * fields are 0 and the text fields and evaluation are null.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.entity.openapi.MiniInterviewAnswer

@JsonIgnoreProperties(ignoreUnknown = true)
data class Application(
  var applicantId: Int? = 0,
  var jobTitle: String? = null,
  var jobUrl: String? = null,
  var createdAt: String? = null,
  var status: String? = null,
  var statusId: Int? = 0,
  var salary: Int? = 0,
  var evaluation: Evaluation? = null,
  var miniInterview: ArrayList<MiniInterviewAnswer?>? = arrayListOf(),
)
