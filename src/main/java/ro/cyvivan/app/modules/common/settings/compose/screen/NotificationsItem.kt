/*
 * Draws the notifications row of account settings; a tap sends NotificationsSettingsRequested to
 * the onClick handler supplied at construction.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow

internal class NotificationsItem(
    private val onClick: (AccountSettingsItemsAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The title is resolved from R.string.account_notifications_title on each composition, so
        // a locale change shows the new text without rebuilding this object.
        AccountSettingsRow(
            text = stringResource(R.string.account_notifications_title),
            modifier = Modifier,
            onClick = { onClick(NotificationsSettingsRequested) },
        )
    }
}
