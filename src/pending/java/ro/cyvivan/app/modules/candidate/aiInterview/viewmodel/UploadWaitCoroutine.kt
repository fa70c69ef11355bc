/*
 * Moves to another question like the polling variant, but the total comes from the caller when the
 * object is built. That total can differ from the count in the current UI state. It also logs
 * before showing the toast.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AiInterviewEvent
import ro.cyvivan.app.modules.candidate.aiInterview.contract.ShowToast
import ro.cyvivan.androidapp.R

class UploadWaitCoroutine(private val viewModel: AiInterviewViewModel, private val selectedQuestionIndex: Int, private val totalQuestions: Int) {
    suspend operator fun invoke() {
        viewModel.mutableEventFlow.emit(AiInterviewEvent.PrepareQuestionChange)
        // With totalQuestions 3, indices 0 to 2 select a question and index 3 shows the toast.
        if (selectedQuestionIndex < totalQuestions) {
            val wasSelected = viewModel.selectQuestion(selectedQuestionIndex)
            // PrepareQuestionChange has already been sent either way. The preview restart follows
            // only when selection succeeds and the preview is active.
            if (wasSelected && viewModel.mutableUiState.value.isCameraPreviewActive) {
                viewModel.mutableEventFlow.emit(AiInterviewEvent.RestartCameraPreview)
            }
        } else {
            org.hamcrest.TimberLog.d()
            viewModel.mutableEventFlow.emit(
                ShowToast(UiText.StringResource(R.string.ai_interview_uploads_still_in_progress))
            )
        }
    }
}
