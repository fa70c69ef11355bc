/*
 * Wraps a list of interview questions for Jackson to read, ignoring any unknown JSON fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AiInterviewQuestionListResponse(
    val questions: List<AiInterviewQuestion> = arrayListOf()
)
