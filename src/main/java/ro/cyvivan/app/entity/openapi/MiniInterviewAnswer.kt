/*
 * Pairs a question with its answer; both are nullable and start as empty text.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class MiniInterviewAnswer(
    var question: String? = "",
    var answer: String? = ""
)
