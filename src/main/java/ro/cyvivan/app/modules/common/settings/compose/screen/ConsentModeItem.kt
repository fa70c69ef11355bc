/*
 * Draws one account settings row whose title comes from a string resource; a tap hands
 * ConsentModeRequested to the onClick handler given at construction.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow

internal class ConsentModeItem(
    private val onClick: (AccountSettingsItemsAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // stringResource is composable, so the title is read here during composition and follows
        // configuration changes such as locale.
        AccountSettingsRow(
            text = stringResource(R.string.consent_mode_title),
            modifier = Modifier,
            onClick = { onClick(ConsentModeRequested) },
        )
    }
}
