/*
 * Draws the email row of account settings, titled from a string resource; a tap sends
 * ChangeEmailRequested to the onClick handler given at construction.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow

internal class EmailItem(
    private val onClick: (AccountSettingsItemsAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The row gets a plain Modifier, so its size and padding come only from what
        // AccountSettingsRow applies itself.
        AccountSettingsRow(
            text = stringResource(R.string.account_email),
            modifier = Modifier,
            onClick = { onClick(ChangeEmailRequested) },
        )
    }
}
