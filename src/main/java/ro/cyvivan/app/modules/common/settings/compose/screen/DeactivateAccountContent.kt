/*
 * Emits two texts for the account deactivation screen: an explanatory paragraph, then a bold
 * heading for the deactivation reason. Both fill the width, use gap_2x padding on the start and
 * end sides, and take their color from the custom theme.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors

/**
 * Renders the content for the Deactivate Account screen.
 *
 * Displays two text elements:
 * 1. The account deactivation text
 * 2. The "Deactivation Reason" label
 */
object DeactivateAccountContent {

    /**
     * Emits both texts directly with no wrapping layout, so the calling composable decides how
     * they are arranged, for example a Column.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(id = R.string.account_deactivate_account_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.gap_2x),
                    end = dimensionResource(R.dimen.gap_2x),
                    top = dimensionResource(R.dimen.gap_2x)
                ),
            color = MaterialTheme.customColors.onSurfaceStrong
        )

        // Its top padding is gap rather than the gap_2x used above, and neither text has bottom
        // padding.
        Text(
            text = stringResource(id = R.string.account_deactivation_reason),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.gap_2x),
                    end = dimensionResource(R.dimen.gap_2x),
                    top = dimensionResource(R.dimen.gap)
                ),
            color = MaterialTheme.customColors.onSurfaceStrong,
            fontWeight = FontWeight.Bold
        )
    }
}
