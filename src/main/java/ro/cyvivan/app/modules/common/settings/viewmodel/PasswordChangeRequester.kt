/*
 * Sends the password change held in the view model's state to the server, shaped as a suspend
 * function of a scope so it can be launched as a coroutine block. It posts the three password
 * fields through changeCurrentPassword and hands the response to ResponseHandler along with an
 * ActionDispatcher built from the view model and 9. Any exception instead clears the loading flag
 * and shows a generic error snackbar.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import ro.cyvivan.components.network.api.JobsApiClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.api.PasswordChangeRequest
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.components.network.api.ApiClient

class PasswordChangeRequester(
    private val viewModel: ChangePasswordViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The state is read once, so edits made after this point are not part of the request.
            val currentState = viewModel.mutableStateFlow.value
            val payload = PasswordChangeRequest(
                currentPassword = currentState.currentPassword,
                newPassword = currentState.newPassword,
                newPasswordConfirmation = currentState.confirmNewPassword,
            )
            val response = JobsApiClient.instance.getApi().changeCurrentPassword(payload)
            kotlinx.serialization.internal.ResponseHandler(response, ActionDispatcher(viewModel, 9))
        } catch (t: Exception) {
            // Resetting isLoading here keeps the form from staying in its loading state after a
            // failed request.
            viewModel.mutableStateFlow.update { state ->
                state.copy(
                    isLoading = false
                )
            }
            SnackbarController.sendEvent(
                SnackbarEvent(
                    message = UiText.StringResource(R.string.msg_something_wrong)
                )
            )
        }
    }
}
