/*
 * Applies one ApiResponse to a ChangeEmailViewModel by rewriting its state once, and clears the
 * loading flag in every branch. An error result sets inline errors for the email and
 * current-password fields. It queues a snackbar instead when the error has no first path. A
 * message result queues a snackbar and signals the screen through the view model's events channel.
 * Both side effects are recorded inside the update lambda and sent only after it returns.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import kotlinx.coroutines.flow.update
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

internal class ResultHandlerCoroutine(
    private val initialViewModel: ChangeEmailViewModel,
    private val initialResult: ApiResponse,
) {
    suspend fun run() {
        // StateFlow.update may rerun its lambda under contention, so the lambda only records side
        // effects here. The suspending sends happen after it returns.
        var snackbarEvent: SnackbarEvent? = null
        var sendScreenEvent = false
        initialViewModel.state.update {
            when (initialResult) {
                is ApiErrorResult -> {
                    val apiError = initialResult.error
                    // Each field error is null when the API reports nothing for that path, so the
                    // copy below also clears errors left from an earlier attempt.
                    val newEmailError = apiError?.getErrorMessageWithPath("email")
                        ?.let {
                            UiText.DynamicString(it)
                        }
                    val currentPasswordError = apiError?.getErrorMessageWithPath("currentPassword")
                        ?.let {
                            UiText.DynamicString(it)
                        }

                    // Errors without a field path are shown as a snackbar instead of inline
                    if (apiError?.firstErrorPath == null) {
                        // A null apiError also ends up here and produces the generic message. A
                        // blank message falls back the same way.
                        snackbarEvent =
                            SnackbarEvent(
                                apiError?.firstErrorMessage
                                    ?.takeUnless {
                                        it.isBlank()
                                    }
                                    ?.let {
                                        UiText.DynamicString(it)
                                    }
                                    ?: UiText.StringResource(R.string.msg_something_wrong)
                            )
                    }

                    it.copy(
                        isLoading = false,
                        newEmailError = newEmailError,
                        currentPasswordError = currentPasswordError,
                    )
                }
                is ApiMessageResult -> {
                    // A blank or null message falls back to the generic success text.
                    snackbarEvent =
                        SnackbarEvent(
                            initialResult.message
                                ?.takeUnless {
                                    it.isBlank()
                                }
                                ?.let { UiText.DynamicString(it) }
                                ?: UiText.StringResource(R.string.msg_succes)
                        )
                    sendScreenEvent = true
                    it.copy(isLoading = false)
                }
                else -> it.copy(isLoading = false)
            }
        }
        snackbarEvent?.let { SnackbarController.sendEvent(it) }
        if (sendScreenEvent) {
            // Unit carries no data and only tells the screen that the change succeeded.
            initialViewModel.events.send(Unit)
        }
    }
}
