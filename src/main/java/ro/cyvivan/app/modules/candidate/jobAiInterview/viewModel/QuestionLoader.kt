/*
 * Fetches unanswered interview questions for the current job, flattens them into the view model's
 * questions list and takes the shared UI state out of loading. Each state change reads the value,
 * copies it and calls compareAndSet, retrying until no concurrent update slipped in between. After
 * the questions are stored, forceRefresh chooses the path: restore an idle recording state with
 * the camera preview on, start at the first question, or leave when nothing matched. Failures
 * other than cancellation end loading with an error message.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel

import ro.cyvivan.components.network.api.JobsApiClient

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import ro.cyvivan.app.entity.openapi.JobInterviewQuestion
import ro.cyvivan.app.entity.openapi.JobInterviewQuestionList
import ro.cyvivan.app.entity.openapi.JobInterviewRequestBody
import ro.cyvivan.app.entity.openapi.QuestionItem
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewEvent
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewPhase
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.LeaveInterview

class QuestionLoader(private val viewModel: JobAiInterviewViewModel,
                     private val forceRefresh: Boolean) {
    suspend fun load() {
        // Sets loading and clears any earlier error before the request, so a retry does not keep
        // showing a stale message.
        do {
            val value = viewModel._uiState.value
        } while (!viewModel._uiState.compareAndSet(value, value.copy(isLoading = true, errorMessage = null)))
        try {
            val body = JobInterviewRequestBody(
                    "unanswered", sortJobSlug = viewModel.uiState.value.currentJobSlug
            )
            val response: Response<JobInterviewQuestionList> =
                    JobsApiClient.instance.getApi().getJobInterviewQuestions(body)
            // Retrofit's body() is null for an unsuccessful response. That null becomes an empty
            // list here rather than an error.
            val data = response.body()
            val items: List<JobInterviewQuestion> = data?.items ?: emptyList()
            val currentJobSlug = viewModel.uiState.value.currentJobSlug
            val matchingJobSlugQuestions = ArrayList<JobInterviewQuestion>()
            // Keeps only groups whose jobSlug equals the current one. For example, with groups for
            // slugs a and b and current slug a, only group a's questions remain.
            for (question in items) {
                if (question.jobSlug == currentJobSlug) {
                    matchingJobSlugQuestions.add(question)
                }
            }
            val questionItems = ArrayList<QuestionItem>()
            // Appends each group's questions in order. A group with null questions adds nothing.
            for (question in matchingJobSlugQuestions) {
                questionItems.addAll(question.questions ?: emptyList())
            }
            viewModel.questions = questionItems
            // Timber log
            org.hamcrest.TimberLog.d(*arrayOf<Any?>())
            for (item in viewModel.questions) {
                org.hamcrest.TimberLog.d(*arrayOf<Any?>())
            }
            org.hamcrest.TimberLog.d(*arrayOf<Any?>())
            if (forceRefresh) {
                org.hamcrest.TimberLog.d()
                // questionsList receives the unfiltered items, while totalQuestions counts the
                // filtered, flattened questions, so the two can differ.
                do {
                    val value = viewModel._uiState.value
                } while (!viewModel._uiState.compareAndSet(value, value.copy(isLoading = false,
                        recordingState = InterviewPhase.IDLE, totalQuestions = viewModel.questions.size,
                        questionsList = items, isCameraPreviewActive = true)))
                viewModel.refreshState()
            } else {
                org.hamcrest.TimberLog.d()
                if (viewModel.questions.isNotEmpty()) {
                    val question = viewModel.questions[0].question
                    // A first question with null text is shown as an empty string.
                    val questionText = question ?: ""
                    do {
                        val value = viewModel._uiState.value
                    } while (!viewModel._uiState.compareAndSet(value, value.copy(isLoading = false,
                            currentQuestion = questionText, currentQuestionIndex = 0,
                            totalQuestions = viewModel.questions.size, questionsList = items,
                            tempVideoUri = null)))
                    viewModel.refreshState()
                    org.hamcrest.TimberLog.d(*arrayOf<Any?>())
                    org.hamcrest.TimberLog.d()
                    // The recording state is set to IDLE in a separate update after refreshState,
                    // just before QUESTIONS_LOADED is emitted.
                    do {
                        val value = viewModel._uiState.value
                    } while (!viewModel._uiState.compareAndSet(value, value.copy(
                            recordingState = InterviewPhase.IDLE)))
                    viewModel.mutableEvents.emit(InterviewEvent.QUESTIONS_LOADED)
                } else {
                    // When no question matched, loading ends and LeaveInterview is emitted in
                    // place of QUESTIONS_LOADED. This path exists only when forceRefresh is false.
                    do {
                        val value = viewModel._uiState.value
                    } while (!viewModel._uiState.compareAndSet(value, value.copy(isLoading = false)))
                    viewModel.mutableEvents.emit(LeaveInterview.INSTANCE)
                }
            }
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being turned into an error
            // message.
            if (e is CancellationException) throw e
            org.hamcrest.TimberLog.d(*arrayOf<Any?>())
            do {
                val value = viewModel._uiState.value
            } while (!viewModel._uiState.compareAndSet(value, value.copy(isLoading = false,
                    errorMessage = "Failed to load questions: ${e.message}")))
        }
    }
}
