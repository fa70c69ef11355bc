/*
 * Fetches the interview questions for an AiInterviewViewModel and seeds its UI state. It then
 * emits an event that chooses the next step. The loader writes directly into the view model's
 * mutable UI state and event flow, so it has to run in a coroutine after the view model exists. A
 * non-empty list either starts the countdown or hands over to event initialization, depending on
 * the first question's type. An empty list emits PermissionDenied. An exception ends loading with
 * an error message and emits no event.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import ro.cyvivan.components.network.api.JobsApiClient

import kotlinx.coroutines.flow.update
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.aiInterview.contract.InitializeEvents
import ro.cyvivan.app.modules.candidate.aiInterview.contract.InterviewPhase
import ro.cyvivan.app.modules.candidate.aiInterview.contract.PermissionDenied
import ro.cyvivan.app.modules.candidate.aiInterview.contract.StartCountdown
import timber.log.Timber

class QuestionLoader (
    private val viewModel: AiInterviewViewModel
) {

    suspend operator fun invoke() {
        // Loading is turned on and any earlier error is cleared first. Each exit path below sets
        // isLoading back to false.
        viewModel.mutableUiState.update {
            it.copy(isLoading = true, errorMessage = null)
        }

        try {
            // The question generator is reached through the API URL setting.
            val response = JobsApiClient.instance.getApi().getAiInterviewQuestions(
                "resume/interview-generate-question"
            )

            // A missing body or a null questions field is treated like an empty list, which leads
            // to the PermissionDenied branch.
            val questions = response.body()?.questions ?: emptyList()

            // Interviews whose first question type starts with "start" skip the countdown
            val hintsEnabled = if (questions.isNotEmpty()) {
                val firstQuestionType = questions[0].type
                // A null type counts as hints enabled. For example, type "startIntro" gives false,
                // so startDirectlyToQuestions below becomes true.
                firstQuestionType == null || !firstQuestionType.startsWith("start")
            } else {
                // With no questions this value is only logged, because the empty branch never
                // reads it.
                false
            }

            val firstQuestion = questions.getOrNull(0)
            Timber.d("$TAG: Returned ${questions.size} questions (type=${firstQuestion?.type}, hintsEnabled=$hintsEnabled)")

            if (questions.isNotEmpty()) {
                val rawText = firstQuestion?.question ?: ""

                viewModel.mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        questionsList = questions,
                        currentQuestion = rawText,
                        currentQuestionIndex = 0,
                        totalQuestions = questions.size,
                        startDirectlyToQuestions = !hintsEnabled
                    )
                }

                Timber.d("$TAG: After init, questionText = '$rawText'")

                if (rawText.isNotEmpty()) {
                    Timber.d("$TAG: Preloading question audio")
                    // Preloading runs before the branch below, so both paths begin with the audio
                    // requested. An empty first question text skips it.
                    viewModel.preloadQuestionAudio(rawText)
                }

                if (hintsEnabled) {
                // The view model's own fields are set to the same index, text and type as the UI
                // state, so both stay in step.
                viewModel.currentQuestionIndex = 0
                viewModel.currentQuestionText = rawText
                viewModel.currentQuestionType = firstQuestion?.type ?: ""
                viewModel.mutableUiState.update {
                    it.copy(
                        currentQuestion = rawText,
                        recordingState = InterviewPhase.PREPARING_COUNTDOWN,
                        currentQuestionIndex = 0,
                        nextButtonText = UiText.StringResource(
                            if (questions.size == 1) R.string.ai_interview_end
                            else R.string.ai_interview_next
                        )
                    )
                }
                // The state update above is applied before this emit, so collectors already see
                // PREPARING_COUNTDOWN when they react.
                viewModel.mutableEventFlow.emit(StartCountdown)
                } else {
                    Timber.d("$TAG: start-type interview, initializing events")
                    // The InitializeEvents flow continues from this state.
                    viewModel.mutableUiState.update {
                        it.copy(recordingState = InterviewPhase.IDLE)
                    }
                    viewModel.mutableEventFlow.emit(InitializeEvents)
                }
            } else {
                viewModel.mutableUiState.update {
                    it.copy(isLoading = false)
                }
                viewModel.mutableEventFlow.emit(PermissionDenied.INSTANCE)
            }
        } catch (e: Exception) {
            // Failures from the API call, the state updates or the emits all land here. Only
            // errorMessage reports them, and no event follows.
            Timber.e("$TAG: Failed to load questions: ${e.message}")
            viewModel.mutableUiState.update {
                it.copy(
                    isLoading = false,
                    errorMessage = "Failed to load questions: ${e.message}"
                )
            }
        }
    }

    private companion object {
        const val TAG = "AiInterview - QuestionLoader"
    }
}
