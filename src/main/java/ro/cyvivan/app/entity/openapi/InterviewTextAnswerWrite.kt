/*
 * Pairs an answer text with its question id; defaults are 0 and empty.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class InterviewTextAnswerWrite(val questionId: Int = 0, val answerText: String = "")
