/*
 * Moves the interview to another question. It always announces the change first. If the index is
 * below the current total, it selects that question and may restart the camera preview; otherwise
 * it shows an uploads-still-in-progress toast.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AiInterviewEvent
import ro.cyvivan.app.modules.candidate.aiInterview.contract.ShowToast
import ro.cyvivan.androidapp.R

class UploadPollCoroutine(private val selectedQuestionIndex: Int, private val viewModel: AiInterviewViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableEventFlow.emit(AiInterviewEvent.PrepareQuestionChange)
        // The total is read from the UI state each time this runs, not fixed when the object is
        // built.
        val totalQuestions = viewModel.mutableUiState.value.totalQuestions
        // With totalQuestions 5, indices 0 to 4 select a question and index 5 shows the toast.
        if (selectedQuestionIndex < totalQuestions) {
            val wasSelected = viewModel.selectQuestion(selectedQuestionIndex)
            // The preview is restarted only when selectQuestion reports success and the preview is
            // active.
            if (wasSelected && viewModel.mutableUiState.value.isCameraPreviewActive) {
                viewModel.mutableEventFlow.emit(AiInterviewEvent.RestartCameraPreview)
            }
        } else {
            viewModel.mutableEventFlow.emit(
                ShowToast(UiText.StringResource(R.string.ai_interview_uploads_still_in_progress))
            )
        }
    }
}
