/*
 * Reports a missing camera permission by emitting a toast event with the camera-permission error
 * text, followed by a ContinueInterview event, so the interview goes on after the message.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.viewModel

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.ContinueInterview
import ro.cyvivan.app.modules.candidate.jobAiInterview.contract.ShowToast

class CameraPermissionErrorEmitter(private val viewModel: JobAiInterviewViewModel) {
    suspend fun emit() {
        viewModel.mutableEvents.emit(ShowToast(UiText.StringResource(R.string.video_cv_error_camera_permission)))
        viewModel.mutableEvents.emit(ContinueInterview.INSTANCE)
    }
}
