/*
 * Draws the password row, titled from a string resource; a tap reports ChangePasswordRequested
 * through the onClick handler given at construction.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.settings.compose.view.AccountSettingsRow

/**
 * The handler is held as a private field, so the row can be built once and invoked again on every
 * recomposition.
 */
internal class PasswordItem(
    private val onClick: (AccountSettingsItemsAction) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        AccountSettingsRow(
            text = stringResource(R.string.password),
            modifier = Modifier,
            onClick = { onClick(ChangePasswordRequested) },
        )
    }
}
