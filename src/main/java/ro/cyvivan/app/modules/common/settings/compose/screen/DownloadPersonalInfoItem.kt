/*
 * Draws the row that offers a download of personal information; a tap passes
 * DownloadPersonalInfoRequested to the handler supplied at construction.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow

/**
 * onClick takes any AccountSettingsItemsAction, but this row only ever passes
 * DownloadPersonalInfoRequested to it, so the handler decides what follows.
 */
internal class DownloadPersonalInfoItem(
    private val onClick: (AccountSettingsItemsAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AccountSettingsRow(
            text = stringResource(R.string.account_settings_label_download_personal_info),
            modifier = Modifier,
            onClick = { onClick(DownloadPersonalInfoRequested) },
        )
    }
}
