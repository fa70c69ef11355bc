package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response
import ro.cyvivan.app.entity.openapi.InterviewTextAnswerListWrite
import ro.cyvivan.app.entity.openapi.InterviewTextAnswerWrite
import ro.cyvivan.app.entity.openapi.JobInterviewRequestBody
import ro.cyvivan.app.entity.openapi.QuestionItem
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiBodyCallLambda
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.InterviewActionTwo
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.JobTextInterviewUiAction
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.UpdateAnswer
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect.SideEffect
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobTextInterviewUiState
import ro.cyvivan.components.network.api.EmptyApiResult

/** The text interview of one job: its unanswered questions, the typed answers, and saving them. */
class SideEffectViewModel : ViewModel() {

    // UI State (InterviewQuestionsCollector writes it)
    @JvmField
    val uiState = MutableStateFlow(JobTextInterviewUiState())
    val state = uiState.asStateFlow()

    // Side effects channel (events sent to UI)
    private val _effect = Channel<SideEffect>(Channel.RENDEZVOUS)
    val effectFlow = _effect.receiveAsFlow()

    // Repository
    private val repository = CvFilterRepository()

    /** Loads the job's questions that are still unanswered (the screen's first composition). */
    fun loadQuestions(jobSlug: String) {
        uiState.update { it.copy(isLoading = true) }
        val body = JobInterviewRequestBody(questionStatus = "unanswered", filterJobSlugs = listOf(jobSlug), sortJobSlug = jobSlug)
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            repository.safeApiCall({ ApiBodyCallLambda(body, 0).invoke() as Response<Any> })
                // The repository's opening empty result is not an answer: the spinner stays.
                .filterNot { it is EmptyApiResult }
                .collect(InterviewQuestionsCollector(this@SideEffectViewModel, 0))
        }
    }

    fun onAction(action: InterviewActionTwo) {
        when (action) {
            is UpdateAnswer -> uiState.update {
                it.copy(typedAnswers = it.typedAnswers + (answerKey(action.question, it.questions) to action.answer))
            }
            JobTextInterviewUiAction.SaveAnswers -> saveAnswers()
            // Navigation is the activity's (JobTextInterviewActivity.onAction).
            else -> Unit
        }
    }

    private fun saveAnswers() {
        val current = uiState.value
        // Only while idle: a second tap during a save sends nothing.
        if (current.isSaving) return
        // Every question goes, an empty answer too: the server says which one still needs writing.
        val answers = current.questions.mapNotNull { question ->
            val text = current.typedAnswers[answerKey(question, current.questions)]?.trim().orEmpty()
            question.questionId?.let { InterviewTextAnswerWrite(it, text) }
        }
        uiState.update { it.copy(isSaving = true) }
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            repository.safeApiCall({ ApiBodyCallLambda(InterviewTextAnswerListWrite(answers), 1).invoke() as Response<Any> })
                .filterNot { it is EmptyApiResult }
                .collect(InterviewQuestionsCollector(this@SideEffectViewModel, 1))
        }
    }

    // Function to handle side effects
    fun handleSideEffect(sideEffect: SideEffect) {
        // A coroutine per effect keeps the caller from suspending on the rendezvous send; an
        // effect not yet received is dropped when viewModelScope is cancelled.
        viewModelScope.launch {
            _effect.send(sideEffect)
        }
    }

    companion object {
        /** A question's key in typedAnswers: its id, or its negated position when it has none. */
        @JvmStatic
        fun answerKey(question: QuestionItem, questions: List<QuestionItem>): String =
            (question.questionId ?: -questions.indexOf(question)).toString()
    }
}
