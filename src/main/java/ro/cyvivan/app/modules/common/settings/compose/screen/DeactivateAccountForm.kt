/*
 * Renders the lower part of the account deactivation form from a DeactivateAccountUiState and
 * reports each user edit upward through onChange as a DeactivateAccountAction, keeping no state of
 * its own. Text typed into the optional reason field becomes DeactivateOtherReasonChanged,
 * toggling the switch becomes UpdateDeletionFlag, and the bottom button sends one fixed action
 * object. The caller must apply these actions to the state and recompose, since every shown value
 * is read back from that state. Top to bottom it shows the optional reason input, the note, the
 * deletion switch row and the button.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountAction
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountCancel
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateOtherReasonChanged
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateReasonSelected
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.UpdateDeletionFlag
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.facebook.appevents.cloudbridge.SettingsFormButtons
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.modules.common.settings.compose.view.SimpleInput
import ro.cyvivan.app.modules.common.settings.view.ui.state.DeactivateAccountUiState
import ro.cyvivan.androidapp.R

/**
 * Emits its children directly with no wrapping container, so how they stack is decided by the
 * layout scope this is called from.
 */
@Composable
fun DeactivateAccountForm(
    state: DeactivateAccountUiState,
    onChange: (DeactivateAccountAction) -> Unit,
    focusManager: FocusManager,
    context: Context,
) {
    // The free-text reason input is shown only for the reason with id 7
    if (state.selectedReason.id == 7) {
        // A null otherReason is shown as an empty field. Whether the field is in error depends
        // only on whether otherReasonError is set, and that same error's text becomes the
        // supporting text. Pressing Done clears focus from the field.
        SimpleInput(
            value = state.otherReason.orEmpty(),
            onValueChange = { onChange(DeactivateOtherReasonChanged(it)) },
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.gap_2x),
                        end = dimensionResource(R.dimen.gap_2x),
                    ),
            isError = state.otherReasonError != null,
            supportingText = state.otherReasonError?.asString(),
            placeholder = stringResource(R.string.premium_talent_closeRequest_reason_other_text),
            label = stringResource(R.string.account_deactivation_reason),
            imeAction = ImeAction.Done,
            keyboardAction = {
                focusManager.clearFocus()
            },
        )
    }
    Text(
        text = stringResource(R.string.account_deactivate_account_note),
        color = MaterialTheme.customColors.onSurfaceStrong,
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.gap_2x)),
    )
    // Fixed 16 dp gap between the note and the switch row.
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier =
            Modifier
                .padding(horizontal = dimensionResource(R.dimen.gap_2x)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(text = stringResource(R.string.label_delete_bj_account))
        // The weighted spacer takes the width left over in the row, which pushes the switch to the
        // trailing edge after the label.
        Spacer(modifier = Modifier.weight(1f))
        // The switch is controlled: it shows state.deleteFlag, and a toggle only dispatches
        // UpdateDeletionFlag, so it moves only after the state is updated.
        Switch(
            checked = state.deleteFlag,
            onCheckedChange = { onChange(UpdateDeletionFlag(it)) },
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    // Top padding is zero because the spacer above already supplies the vertical gap.
    SettingsFormButtons.SaveButton(
        text = stringResource(R.string.confirm),
        modifier =
            Modifier
                .padding(
                    start = dimensionResource(R.dimen.gap_2x),
                    top = 0.dp,
                    end = dimensionResource(R.dimen.gap_2x),
                    bottom = dimensionResource(R.dimen.gap_2x),
                ),
        onClick = { onChange.invoke(DeactivateAccountCancel.INSTANCE) },
    )
}
