/*
 * Emits a ShowToast event carrying the camera-permission error string, then an AwaitingPermission
 * event, both on the view model's events flow.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.aiInterview.contract.AwaitingPermission
import ro.cyvivan.app.modules.candidate.aiInterview.contract.ShowToast

/*
  Permission: обработка отказа в разрешении на камеру.
*/
class CameraPermissionLambda(
    private val viewModel: AiInterviewViewModel,
) {
    suspend operator fun invoke() {
        viewModel.events.emit(ShowToast(UiText.StringResource(R.string.video_cv_error_camera_permission)))
        // Emitted second, so collectors receive the toast before the awaiting-permission event.
        viewModel.events.emit(AwaitingPermission)
    }
}
