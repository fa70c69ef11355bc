/*
 * Pairs an interview question's text with its type, ignoring unknown JSON fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AiInterviewQuestion(
        val type: String? = null,
        val question: String? = null
)
