/*
 * Renders the change-password form as a stateless view over ChangePasswordUiState: three masked
 * fields show the current, new and confirmation passwords with their own errors, and each
 * keystroke or the save tap becomes a ChangePasswordAction passed to onEvent. Next on the first
 * two fields moves focus down through focusManager, so the field order in the Column is also the
 * keyboard order. Done on the last field goes to FocusClearAction, and a loader tied to isLoading
 * is composed after the form.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction

import com.facebook.appevents.cloudbridge.SettingsFormButtons
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.view.LoaderView
import ro.cyvivan.app.modules.common.settings.compose.view.PasswordInput
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ChangePasswordAction
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ChangePasswordSubmit
import ro.cyvivan.app.modules.common.settings.actions.changePassword.ConfirmNewPasswordChanged
import ro.cyvivan.app.modules.common.settings.actions.changePassword.NewPasswordChanged
import ro.cyvivan.app.modules.common.settings.actions.changePassword.PasswordCurrentPasswordChanged
import ro.cyvivan.app.modules.common.settings.view.ui.state.ChangePasswordUiState

/**
 * Internal, so only this module can build it; the state is fixed per instance and invoke only
 * reads it.
 */
internal class ChangePasswordScreenContent(
    private val state: ChangePasswordUiState,
    private val onEvent: (ChangePasswordAction) -> Unit,
    private val focusManager: FocusManager,
) {

    @Composable
    operator fun invoke() {
        // The three inputs are laid out top to bottom, and FocusDirection.Down in the onNext
        // handlers depends on this order.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(dimensionResource(R.dimen.gap_2x)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // isError and errorMessage both derive from the same nullable currentPasswordError, so
            // a null error shows neither the error styling nor the text.
            PasswordInput(
                inputValue = state.currentPassword,
                onValueChanged = { onEvent(PasswordCurrentPasswordChanged(it)) },
                isError = state.currentPasswordError != null,
                errorMessage = state.currentPasswordError?.asString(),
                hint = stringResource(R.string.account_current_pwd),
                description = stringResource(R.string.account_settings_enter_curret_password),
                visualTransformationHidden =  Icons.Default.VisibilityOff,
                imeAction = ImeAction.Next,
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                },
                modifier = Modifier,
            )
            // height gives exactly one gap between fields, unlike the padded spacer on the email
            // screen, which ends up two gaps tall.
            Spacer(Modifier.height(dimensionResource(R.dimen.gap)))
            // Next here moves focus down to the confirmation field, which only works while that
            // field is the next focusable element below.
            PasswordInput(
                inputValue = state.newPassword,
                onValueChanged = { onEvent(NewPasswordChanged(it)) },
                isError = state.newPasswordError != null,
                errorMessage = state.newPasswordError?.asString(),
                hint = stringResource(R.string.account_complete_new_pwd),
                description = stringResource(R.string.account_settings_enter_new_password),
                visualTransformationHidden =  Icons.Default.VisibilityOff,
                imeAction = ImeAction.Next,
                onNext = {
                    focusManager.moveFocus(FocusDirection.Down)
                },
                modifier = Modifier,
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.gap)))
            // hint and description both use the same repeat-password string, and Done passes
            // focusManager, onEvent and the number 1 to FocusClearAction, where the email screen
            // passes 0.
            PasswordInput(
                inputValue = state.confirmNewPassword,
                onValueChanged = { onEvent(ConfirmNewPasswordChanged(it)) },
                isError = state.confirmNewPasswordError != null,
                errorMessage = state.confirmNewPasswordError?.asString(),
                hint = stringResource(R.string.account_repeat_new_password),
                description = stringResource(R.string.account_repeat_new_password),
                visualTransformationHidden =  Icons.Default.VisibilityOff,
                imeAction = ImeAction.Done,
                onNext = FocusClearAction(focusManager, onEvent, 1),
                modifier = Modifier,
            )
            // The gap before the button is gap_2x, twice the one-gap spacing used between fields.
            Spacer(Modifier.height(dimensionResource(R.dimen.gap_2x)))
            // Save button
            SettingsFormButtons.SaveButton(stringResource(R.string.save), Modifier) {
                // ChangePasswordSubmit carries no passwords, so the handler has to use the values
                // already delivered by the three change actions.
                onEvent(ChangePasswordSubmit.INSTANCE)
            }
        }
        // The loader gets the current isLoading flag on every pass and is composed after the
        // Column, so the form stays composed while loading.
        LoaderView(state.isLoading)
    }

}
