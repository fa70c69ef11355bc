/*
 * Pairs a question identifier with its answer, both defaulting to empty strings.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SelfInterviewItem(var questionId: String? = "", var answer: String? = "")
