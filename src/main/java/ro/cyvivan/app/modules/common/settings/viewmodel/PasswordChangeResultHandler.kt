/*
 * Applies the outcome of a password change request to the view model's state and reports it to the
 * user. A single state update picks a branch by result type. A message result counts as success,
 * an error result maps per-field errors onto the form, and any other result only stops loading.
 * The snackbar and the success flag are collected in local variables and acted on only after the
 * update returns. On success, a follow-up call is launched with the current email.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiBodyCallLambda
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

class PasswordChangeResultHandler(
    private val viewModel: ChangePasswordViewModel,
    private val result: ApiResponse<*>,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val mutableState = viewModel.mutableStateFlow
        // Side effects stay out of the update lambda, because MutableStateFlow.update may run it
        // more than once under contention; only the values from its last run are used afterwards.
        var snackbarEvent: SnackbarEvent? = null
        var succeeded = false
        mutableState.update { state ->
            when (val res = result) {
                is ApiMessageResult -> {
                    val message = res.message
                    snackbarEvent =
                        SnackbarEvent(
                            message = if (!message.isNullOrBlank())
                                UiText.DynamicString(message)
                            else UiText.StringResource(R.string.msg_succes)
                        )
                    succeeded = true
                    state.copy(isLoading = false)
                }

                is ApiErrorResult -> {
                    val error = res.error
                    // Each lookup is null when there is no error body or no message for that path,
                    // and copying null clears any earlier error on that field. For example, if the
                    // server reports only newPassword, the other two field errors are cleared.
                    val currentPasswordError = error?.getErrorMessageWithPath("currentPassword")
                    val newPasswordError = error?.getErrorMessageWithPath("newPassword")
                    val confirmNewPasswordError =
                        error?.getErrorMessageWithPath("newPasswordConfirmation")

                    // Errors that belong to no field are shown in a snackbar
                    if (error?.getFirstErrorPath() == null) {
                        val firstErrorMessage = error?.getFirstErrorMessage()
                        snackbarEvent =
                            SnackbarEvent(
                                message = if (!firstErrorMessage.isNullOrBlank())
                                    UiText.DynamicString(firstErrorMessage)
                                else UiText.StringResource(R.string.msg_something_wrong),
                            )
                    }

                    state.copy(
                        isLoading = false,
                        currentPasswordError = currentPasswordError?.let { UiText.DynamicString(it) },
                        newPasswordError = newPasswordError?.let { UiText.DynamicString(it) },
                        confirmNewPasswordError = confirmNewPasswordError?.let { UiText.DynamicString(it) }
                    )
                }

                else -> {
                    // Other result types only stop loading; no snackbar is sent and the existing
                    // field errors stay as they were.
                    state.copy(
                        isLoading = false
                    )
                }
            }
        }
        snackbarEvent?.let { SnackbarController.sendEvent(it) }
        if (succeeded) {
            // The follow-up coroutine runs in viewModelScope rather than the passed scope, so its
            // lifetime follows the view model.
            val currentEmail = viewModel.stateFlow.value.currentEmail
            // onResult is handed to the follow-up block together with the email read from
            // stateFlow just before launch.
            val onResult = ApiBodyCallLambda(viewModel, null, 3)
            viewModel.viewModelScope.launch(block = coil3.SettingsAndSearchSuspendLambdas(viewModel, currentEmail, onResult, null, 1))
        }
    }
}
