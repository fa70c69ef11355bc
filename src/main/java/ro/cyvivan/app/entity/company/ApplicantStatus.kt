/*
 * Pairs an optional status id with its name, read from JSON.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicantStatus(
  var id: String? = null,
  var name: String? = null
)
