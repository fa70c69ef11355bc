/*
 * Immutable state of an email-change form: a loading flag, the field values, and a nullable error
 * text for each editable field.
 */
package ro.cyvivan.app.modules.common.settings.view.ui.state

import ro.cyvivan.app.components.compose.util.UiText

data class ChangeEmailUiState(
    val isLoading: Boolean,
    val currentEmail: String,
    val newEmail: String,
    val newEmailError: UiText?,
    val currentPassword: String,
    val currentPasswordError: UiText?
)
