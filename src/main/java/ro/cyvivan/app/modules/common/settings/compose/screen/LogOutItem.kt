/*
 * Draws the log out row; a tap forwards LogOutRequested to the onClick handler given at
 * construction, and the row itself performs no sign-out.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow

internal class LogOutItem(
    private val onClick: (AccountSettingsItemsAction) -> Unit,
) {
    /**
     * Must run inside composition, because stringResource and AccountSettingsRow are composable
     * and cannot be called from the constructor.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AccountSettingsRow(
            text = stringResource(R.string.account_log_out),
            modifier = Modifier,
            onClick = { onClick(LogOutRequested) },
        )
    }
}
