/*
 * Lays out the deactivation screen as a full-size column holding a single-selection reason list,
 * with the header content above it and the form passed as the list's trailing slot. Choosing a
 * reason dispatches DeactivateReasonSelected, and the same onChange is passed down to the form, so
 * every action on the screen reaches one handler. The loader is emitted after the column, driven
 * by state.isLoading.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountAction
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateAccountCancel
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateOtherReasonChanged
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.DeactivateReasonSelected
import ro.cyvivan.app.modules.common.settings.actions.deactivateAccount.UpdateDeletionFlag
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import ro.cyvivan.app.components.compose.view.LoaderView
import ro.cyvivan.app.modules.common.settings.compose.view.SingleSelectionReasonList
import ro.cyvivan.app.modules.common.settings.view.ui.state.DeactivateAccountUiState

@Composable
fun DeactivateAccountScreenContent(
    state: DeactivateAccountUiState,
    onChange: (DeactivateAccountAction) -> Unit,
    focusManager: FocusManager,
    context: Context,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The highlighted row comes from state.selectedReason.id, so the selection changes only
        // once the handler updates state after DeactivateReasonSelected.
        SingleSelectionReasonList(
            header = { DeactivateAccountContent() },
            reasonList = state.reasonList,
            selectedId = state.selectedReason.id,
            onItemSelected = { onChange(DeactivateReasonSelected(it)) },
        ) { DeactivateAccountForm(state, onChange, focusManager, context) }
    }
    // Emitted as a sibling after the column, so where it sits relative to the column depends on
    // the layout this function is called from.
    LoaderView(state.isLoading)
}
