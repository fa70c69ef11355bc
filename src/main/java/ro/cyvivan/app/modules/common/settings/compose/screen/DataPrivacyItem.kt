/*
 * Draws the data privacy row of the account settings list; a tap reports DataPrivacyRequested
 * through the onClick handler given at construction.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow

internal class DataPrivacyItem(
    private val onClick: (AccountSettingsItemsAction) -> Unit,
) {
    /**
     * Because invoke is an operator, the caller can write item(scope) inside a lazy list item
     * block, so the instance reads like a composable call.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AccountSettingsRow(
            text = stringResource(R.string.label_data_privacy),
            modifier = Modifier,
            onClick = { onClick(DataPrivacyRequested) },
        )
    }
}
