/*
 * Follows the same completion flow: emit QUESTION_COMPLETED, then prepare the next question or
 * show the uploads-still-in-progress toast. The bound is totalQuestions, read from the UI state at
 * call time, rather than a passed-in end index.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.InterviewEvent
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.ShowToast

class UploadWaitChecker(private val viewModel: JobAiInterviewViewModel,
                        private val startIndex: Int) {
    suspend fun check() {
        viewModel.mutableEvents.emit(InterviewEvent.QUESTION_COMPLETED)
        // With 4 total questions, startIndex 4 skips preparation and takes the loading and toast
        // branch.
        if (startIndex < viewModel._uiState.value.totalQuestions) {
            val result: Boolean = viewModel.prepareQuestion(startIndex)
            if (result) {
                // Refresh is emitted only if preparation succeeded and the camera preview is
                // active.
                if (viewModel._uiState.value.isCameraPreviewActive) {
                    viewModel.mutableEvents.emit(InterviewEvent.REFRESH_CAMERA_PREVIEW)
                }
            }
        } else {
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
