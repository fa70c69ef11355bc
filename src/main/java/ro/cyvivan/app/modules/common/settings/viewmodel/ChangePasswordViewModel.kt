/*
 * Keeps the change-password form in one state flow and turns each action into a state update or a
 * coroutine. Password edits store the text and clear that field's error, and new-password edits
 * also recheck whether the two new passwords match. Submit validates the fields locally and only
 * then sets loading and launches the request, whose result comes back later as another action.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ChangePasswordAction
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ChangePasswordSubmit
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ConfirmNewPasswordChanged
import ro.cyvivan.app.modules.common.settings.actions.changePassword.NewPasswordChanged
import ro.cyvivan.app.modules.common.settings.actions.changePassword.PasswordCurrentPasswordChanged
import ro.cyvivan.app.modules.common.settings.actions.changePassword.PasswordUpdateCurrentEmail
import ro.cyvivan.app.modules.common.settings.actions.changePassword.SetPasswordChangeResult
import ro.cyvivan.app.modules.common.settings.view.ui.state.ChangePasswordUiState

class ChangePasswordViewModel(
	val customCredentialManager: CustomCredentialManager,
) : ViewModel() {

	val repository = AppRepository(27)

	val mutableStateFlow = MutableStateFlow(
		ChangePasswordUiState(
			currentEmail = "",
			currentPassword = "",
			currentPasswordError = null,
			newPassword = "",
			newPasswordError = null,
			confirmNewPassword = "",
			confirmNewPasswordError = null,
			isLoading = false
		)
	)

	val stateFlow: StateFlow<ChangePasswordUiState> = mutableStateFlow.asStateFlow()

	/** The name the screen reads the state under. */
	@JvmField
	val uiState: StateFlow<ChangePasswordUiState> = stateFlow

	/**
	 * Default rendezvous channel; receiveAsFlow hands each sent event to just one collector.
	 */
	val events = kotlinx.coroutines.channels.Channel<Any>()
	val eventFlow = events.receiveAsFlow()

	/**
	 * Sets the confirm error when the confirmation is blank or differs from the new password, and
	 * clears it otherwise; e.g. new "secret1" with an empty confirmation gives the mismatch error.
	 */
	fun checkPasswordsMatch(newPassword: String, confirmNewPassword: String) {
		mutableStateFlow.update { state ->
			if (confirmNewPassword.isBlank() || confirmNewPassword != newPassword) {
				state.copy(confirmNewPasswordError = UiText.StringResource(R.string.message_new_passwords_differ))
			} else {
				state.copy(confirmNewPasswordError = null)
			}
		}
	}

	fun dispatch(action: ChangePasswordAction) {
		when (action) {
			is PasswordCurrentPasswordChanged -> {
				mutableStateFlow.update { it.copy(currentPassword = action.password, currentPasswordError = null) }
			}
			is NewPasswordChanged -> {
				mutableStateFlow.update { it.copy(newPassword = action.password, newPasswordError = null) }
				// Reads the values just stored, so a new password typed while the confirmation is
				// still empty shows the mismatch error at once.
				checkPasswordsMatch(mutableStateFlow.value.newPassword, mutableStateFlow.value.confirmNewPassword)
			}
			is ConfirmNewPasswordChanged -> {
				mutableStateFlow.update { it.copy(confirmNewPassword = action.password, confirmNewPasswordError = null) }
				checkPasswordsMatch(mutableStateFlow.value.newPassword, action.password)
			}
			is ChangePasswordSubmit -> {
				// Snapshot taken before any error is set; all three checks read it, so each field
				// is judged on its own.
				val state = stateFlow.value

				var valid = true
				// A value fails if it is blank or shorter than 6 characters: "abc" (length 3)
				// fails, and six spaces fail as blank.
				if (state.currentPassword.isBlank() || state.currentPassword.length < 6) {
					mutableStateFlow.update { it.copy(currentPasswordError = UiText.StringResource(R.string.account_password_6_characters)) }
					valid = false
				}
				if (state.newPassword.isBlank() || state.newPassword.length < 6) {
					mutableStateFlow.update { it.copy(newPasswordError = UiText.StringResource(R.string.account_password_6_characters)) }
					valid = false
				}
				if (state.confirmNewPassword.isBlank() || state.confirmNewPassword.length < 6) {
					mutableStateFlow.update { it.copy(confirmNewPasswordError = UiText.StringResource(R.string.account_password_6_characters)) }
					valid = false
				}

				// Any failure stops here with isLoading still false and the errors left for the
				// screen to show.
				if (!valid) return

				// All three errors are cleared before the request starts, including any mismatch
				// error left by checkPasswordsMatch.
				mutableStateFlow.update {
					it.copy(
						isLoading = true,
						currentPasswordError = null,
						newPasswordError = null,
						confirmNewPasswordError = null
					)
				}

				// Started in viewModelScope, so the coroutine is cancelled if the view model is
				// cleared.
				viewModelScope.launch(block = PasswordChangeRequester(this@ChangePasswordViewModel))
			}

            is SetPasswordChangeResult -> {
                val result = action.result
                viewModelScope.launch(block = PasswordChangeResultHandler(this@ChangePasswordViewModel, result))
            }

			is PasswordUpdateCurrentEmail -> {
				// The email is stored as given, with no check.
				mutableStateFlow.update { it.copy(currentEmail = action.email) }
			}
		}
	}
}
