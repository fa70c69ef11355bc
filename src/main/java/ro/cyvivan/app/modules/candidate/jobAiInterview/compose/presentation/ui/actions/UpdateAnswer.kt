/*
 * Interview action that pairs a question with an answer string for it.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions

import ro.cyvivan.app.entity.openapi.QuestionItem

data class UpdateAnswer(val question: QuestionItem, val answer: String) : InterviewActionTwo
