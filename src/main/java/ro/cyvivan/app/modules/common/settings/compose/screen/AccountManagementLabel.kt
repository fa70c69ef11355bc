/*
 * Draws one bold heading inside a lazy list item, taking its text from a string resource and its
 * color from the app's custom theme colors.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors

/**
 * Renders the "Account Management" heading of the account settings screen.
 */
object AccountManagementLabel {

    /**
     * Declared as an extension on LazyItemScope, so it can only be invoked from inside an item
     * block of a lazy list.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The gap_2x padding applies on all four sides.
        Text(
            text = stringResource(id = R.string.label_account_management),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.gap_2x)),
            color = MaterialTheme.customColors.onSurfaceStrong,
            fontSize = FontSizes.normal,
            fontWeight = FontWeight.Bold
        )
    }
}
