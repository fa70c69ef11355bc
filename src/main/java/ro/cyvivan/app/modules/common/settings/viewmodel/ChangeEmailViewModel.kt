/*
 * Drives the change-email screen: onIntent receives field edits and submit requests as
 * ChangeEmailAction intents and folds them into an immutable ChangeEmailUiState held in a
 * StateFlow. Submitting first checks both fields locally, then calls changeEmail on the IO
 * dispatcher. The response comes back through onIntent as SetEmailChangeResult, and
 * handleApiResult turns it into one-off ChangeEmailEvent values on a channel. isLoading is raised
 * only after validation passes, and every result branch and the exception path lower it again.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.entity.api.EmailChangeRequest
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.ChangeEmailAction
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.ChangeEmailSubmit
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.EmailCurrentPasswordChanged
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.NewEmailChanged
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.SetEmailChangeResult
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.UpdateCurrentEmail
import ro.cyvivan.app.modules.common.settings.view.ui.state.ChangeEmailUiState
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

class ChangeEmailViewModel(val repository: AppRepository = AppRepository(27)) : ViewModel() {

    private val _uiState = MutableStateFlow(ChangeEmailUiState(false, "", "", null, "", null))
    val uiState: StateFlow<ChangeEmailUiState> = _uiState.asStateFlow()

    /**
     * Channel() with no capacity is a rendezvous channel, so each send in handleApiResult suspends
     * until the screen collects eventFlow, and receiveAsFlow hands each event to only one
     * collector.
     */
    private val _eventChannel = Channel<ChangeEmailEvent>()
    val eventFlow: Flow<ChangeEmailEvent> = _eventChannel.receiveAsFlow()

    fun onIntent(intent: ChangeEmailAction) {
        when (intent) {
            is NewEmailChanged -> {
                // Editing a field clears that field's error, so a stale validation message does
                // not stay beside new input.
                _uiState.update { it.copy(newEmail = intent.email, newEmailError = null) }
            }
            is EmailCurrentPasswordChanged -> {
                _uiState.update { it.copy(currentPassword = intent.password, currentPasswordError = null) }
            }
            is ChangeEmailSubmit -> validateAndSubmit()
            is SetEmailChangeResult -> handleApiResult(intent.result)
            is UpdateCurrentEmail -> {
                _uiState.update { it.copy(currentEmail = intent.email) }
            }
        }
    }

    private fun validateAndSubmit() {
        val state = _uiState.value

        val isEmailValid = state.newEmail.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(state.newEmail).matches()
        // isNotBlank rejects input that is only whitespace, and the length check requires at least
        // 6 characters: "abc12" (5) fails and "abc123" passes.
        val isPasswordValid = state.currentPassword.isNotBlank() && state.currentPassword.length >= 6

        // Both errors are computed and written together, so one submit shows every failing field
        // instead of only the first.
        val newEmailError = if (!isEmailValid) UiText.StringResource(R.string.account_valid_email) else null
        val currentPasswordError = if (!isPasswordValid) UiText.StringResource(R.string.account_password_6_characters) else null

        _uiState.update { it.copy(newEmailError = newEmailError, currentPasswordError = currentPasswordError) }

        if (isEmailValid && isPasswordValid) {
            _uiState.update { it.copy(isLoading = true, newEmailError = null, currentPasswordError = null) }
            // MutableStateFlow.update applies its change atomically, which lets this IO coroutine
            // change the state.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val currentState = _uiState.value // Get the latest state from the StateFlow
                    val emailChangeRequest = EmailChangeRequest(currentState.newEmail, currentState.currentPassword)
                    val response = (JobsApiClient.instance.getApi() as ApiService).changeEmail(emailChangeRequest)
                    // The result reaches handleApiResult by going back through onIntent instead of
                    // being handled inline.
                    ResponseHandler(response) { onIntent(SetEmailChangeResult(it)) }
                } catch (e: Exception) {
                    _uiState.update { it.copy(isLoading = false) }
                    SnackbarController.sendEvent(
                        SnackbarEvent(UiText.StringResource(R.string.msg_something_wrong))
                    )
                }
            }
        }
    }

    private fun handleApiResult(result: ApiResponse<*>) {
        // This runs on viewModelScope's main dispatcher because the channel sends suspend, and the
        // call may come from the IO coroutine.
        viewModelScope.launch {
            when (result) {
                is ApiMessageResult -> {
                    _uiState.update { it.copy(isLoading = false) }
                    val message = UiText.StringResource(R.string.account_modify_email_success)
                    _eventChannel.send(ChangeEmailEvent.ShowToast(message))
                    _eventChannel.send(ChangeEmailEvent.NavigateBack)
                }
                is ApiErrorResult -> {
                    _uiState.update { it.copy(isLoading = false) }
                    // Shows the server's first error message; if the error body is null, the toast
                    // text is an empty string.
                    _eventChannel.send(ChangeEmailEvent.ShowToast(UiText.DynamicString(result.error?.getFirstErrorMessage() ?: "")))
                }
                else -> {
                    _uiState.update { it.copy(isLoading = false) }
                    val message = UiText.StringResource(R.string.msg_something_wrong)
                    _eventChannel.send(ChangeEmailEvent.ShowToast(message))
                }
            }
        }
    }
}
