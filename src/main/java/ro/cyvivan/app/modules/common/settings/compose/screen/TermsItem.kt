/*
 * Draws the terms and conditions row; a tap passes TermsAndConditionsRequested to the onClick
 * handler given at construction.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow

internal class TermsItem(
    private val onClick: (AccountSettingsItemsAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The lambda sends a fixed action with no arguments, so the handler must work out from
        // that value alone which screen or content to open.
        AccountSettingsRow(
            text = stringResource(R.string.terms_and_conditions),
            modifier = Modifier,
            onClick = { onClick(TermsAndConditionsRequested) },
        )
    }
}
