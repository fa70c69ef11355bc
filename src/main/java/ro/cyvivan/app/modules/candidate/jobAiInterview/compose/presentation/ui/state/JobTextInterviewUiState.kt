/*
 * Immutable UI state for a typed-answer interview: loading and saving flags, question lists, and
 * answers.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state

import ro.cyvivan.app.entity.openapi.QuestionItem

/**
 * Every field defaults to false or empty, so a no-argument instance is the starting state;
 * typedAnswers maps a String key to its answer.
 */
data class JobTextInterviewUiState(
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val allQuestions: List<QuestionItem> = emptyList(),
    val questions: List<QuestionItem> = emptyList(),
    val typedAnswers: Map<String, String> = emptyMap()
)
