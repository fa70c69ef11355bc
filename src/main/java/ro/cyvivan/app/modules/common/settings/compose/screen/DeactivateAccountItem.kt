/*
 * Draws the deactivate account row; a tap only emits DeactivateAccountRequested to the handler,
 * and nothing in this class changes the account itself.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow

internal class DeactivateAccountItem(
    private val onClick: (AccountSettingsItemsAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The click lambda captures onClick, so every tap sends the same action value whatever the
        // row's state.
        AccountSettingsRow(
            text = stringResource(R.string.account_deactivate_account_title),
            modifier = Modifier,
            onClick = { onClick(DeactivateAccountRequested) },
        )
    }
}
