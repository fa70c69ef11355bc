/*
 * Immutable state of a password-change form: a loading flag, the current email, and three password
 * inputs, each paired with a nullable error text.
 */
package ro.cyvivan.app.modules.common.settings.view.ui.state

import ro.cyvivan.app.components.compose.util.UiText

data class ChangePasswordUiState(
    val isLoading: Boolean,
    val currentEmail: String,
    val currentPassword: String,
    val currentPasswordError: UiText?,
    val newPassword: String,
    val newPasswordError: UiText?,
    val confirmNewPassword: String,
    val confirmNewPasswordError: UiText?,
)
