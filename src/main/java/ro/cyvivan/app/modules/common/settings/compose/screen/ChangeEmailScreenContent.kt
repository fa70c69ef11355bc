/*
 * Renders the change-email form as a stateless view: every shown value and validation error comes
 * from a ChangeEmailUiState, and each edit or the save tap becomes a ChangeEmailAction passed to
 * onEvent. The fields hold no text of their own, so what they show changes only once the caller
 * handles the action and supplies a new state. The password field's Done key hands focusManager
 * and onEvent to FocusClearAction, and a loader driven by isLoading is composed after the form.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.withStyle

import com.facebook.appevents.cloudbridge.SettingsFormButtons
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.view.LoaderView
import ro.cyvivan.app.modules.common.settings.compose.view.SimpleInput
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.ChangeEmailAction
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.ChangeEmailSubmit
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.EmailCurrentPasswordChanged
import ro.cyvivan.app.modules.common.settings.actions.changeEmail.NewEmailChanged
import ro.cyvivan.app.modules.common.settings.view.ui.state.ChangeEmailUiState

/**
 * The state is fixed when an instance is built, and invoke only reads it, so showing a changed
 * state needs a new instance whose invoke is composed.
 */
class ChangeEmailScreenContent(
    private val state: ChangeEmailUiState,
    private val onEvent: (ChangeEmailAction) -> Unit,
    private val focusManager: FocusManager,
) {

    /**
     * Operator invoke lets an instance be called like a composable function, for example
     * ChangeEmailScreenContent(state, onEvent, focusManager)().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(dimensionResource(R.dimen.gap_2x)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // One annotated string keeps the label and the ": " separator in normal weight and
            // makes only the current email bold.
            Text(
                buildAnnotatedString {
                    append(stringResource(R.string.account_current_email))
                    append(": ")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("${state.currentEmail}")
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.customColors.onSurfaceStrong,
            )
            // The same nullable newEmailError drives both isError and, through asString, the
            // supporting text, so a null error removes both the error styling and the message.
            SimpleInput(
                value = state.newEmail,
                onValueChange = { onEvent(NewEmailChanged(it)) },
                isError = state.newEmailError != null,
                supportingText = state.newEmailError?.asString(),
                label = stringResource(R.string.account_new_email),
                placeholder = stringResource(R.string.account_settings_enter_new_email),
                imeAction = ImeAction.Next,
                keyboardAction = {},
                modifier = Modifier,
            )
            // Padding on an empty Spacer applies the gap on all four sides, so this spacer is two
            // gaps tall; the password screen uses height instead for a one-gap space.
            Spacer(Modifier.padding(dimensionResource(R.dimen.gap)))
            // This last field uses Done rather than Next, and passes focusManager, onEvent and the
            // number 0 to FocusClearAction; the password screen passes 1 for its own last field.
            SimpleInput(
                value = state.currentPassword,
                onValueChange = { onEvent(EmailCurrentPasswordChanged(it)) },
                isError = state.currentPasswordError != null,
                supportingText = state.currentPasswordError?.asString(),
                label = stringResource(R.string.password),
                placeholder = stringResource(R.string.account_settings_enter_curret_password),
                imeAction = ImeAction.Done,
                keyboardAction = FocusClearAction(focusManager, onEvent, 0),
                modifier = Modifier.focusRequester(FocusRequester.Default),
            )
            Spacer(Modifier.padding(dimensionResource(R.dimen.gap)))
            // Save button
            SettingsFormButtons.SaveButton(stringResource(R.string.save), Modifier) {
                // ChangeEmailSubmit is a singleton and carries no field values, so the handler has
                // to use the email and password already delivered by the earlier NewEmailChanged
                // and EmailCurrentPasswordChanged actions.
                onEvent(ChangeEmailSubmit.INSTANCE)
            }
        }
        // LoaderView gets the current isLoading on every pass and is composed after the Column, so
        // the form stays composed while loading.
        LoaderView(state.isLoading)
    }
}
