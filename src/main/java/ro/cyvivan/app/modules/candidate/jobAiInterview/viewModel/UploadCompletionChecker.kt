/*
 * Runs after a question finishes. It emits QUESTION_COMPLETED, then either prepares the question
 * at startIndex or, once startIndex has reached endIndex, marks the UI as loading and shows an
 * uploads-still-in-progress toast.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewEvent
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.ShowToast

class UploadCompletionChecker(private val viewModel: JobAiInterviewViewModel,
                              private val startIndex: Int,
                              private val endIndex: Int) {
    suspend fun check() {
        viewModel.mutableEvents.emit(InterviewEvent.QUESTION_COMPLETED)
        // With startIndex 3 and endIndex 5, question 3 is prepared. With 5 and 5, the else branch
        // runs instead.
        if (startIndex < endIndex) {
            val result: Boolean = viewModel.prepareQuestion(startIndex)
            if (result) {
                // A camera preview refresh is requested only when prepareQuestion returned true
                // and the preview is currently active.
                if (viewModel._uiState.value.isCameraPreviewActive) {
                    viewModel.mutableEvents.emit(InterviewEvent.REFRESH_CAMERA_PREVIEW)
                }
            }
        } else {
            // Timber log
            org.hamcrest.TimberLog.d(*arrayOf<Any?>())
            // isLoading is set to true here, and nothing in this method clears it again.
            do {
                val value = viewModel._uiState.value
            } while (!viewModel._uiState.compareAndSet(value,
                    value.copy(isLoading = true)))
            viewModel.mutableEvents.emit(
                    ShowToast(
                            UiText.StringResource(R.string.ai_interview_uploads_still_in_progress)))
        }
    }
}
