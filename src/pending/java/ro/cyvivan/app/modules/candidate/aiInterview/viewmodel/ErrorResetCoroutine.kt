/*
 * Sends a generic error toast, stops the view model's timers, then sends PermissionDenied on the
 * same event flow, so collectors receive the toast before the denial.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.aiInterview.contract.PermissionDenied
import ro.cyvivan.app.modules.candidate.aiInterview.contract.ShowToast
import ro.cyvivan.androidapp.R

/** Shows a generic error, cancels the timers and emits [PermissionDenied]. */
class ErrorResetCoroutine(private val viewModel: AiInterviewViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableEventFlow.emit(
            ShowToast(UiText.StringResource(R.string.msg_something_wrong))
        )
        viewModel.cancelTimers()
        viewModel.mutableEventFlow.emit(PermissionDenied)
    }
}
