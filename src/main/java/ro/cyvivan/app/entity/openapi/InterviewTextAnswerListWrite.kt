/*
 * Wraps written text answers into one JSON object under textAnswers.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class InterviewTextAnswerListWrite(
    val textAnswers: List<InterviewTextAnswerWrite>
)
