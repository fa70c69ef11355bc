/*
 * Draws one account menu row. A text fills the width left over by a trailing arrow, both are
 * tinted with onSurfaceStrong, and the row sits on the theme's surface colour.
 */
package ro.cyvivan.app.modules.common.settings.compose.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.AppTheme
import ro.cyvivan.app.components.compose.theme.customColors

/**
 * Source form of the decompiled AccountSettingsRowKt/AccountSettingsRowContent (src/pending): a
 * button-height, surface-coloured clickable row, the text on the left and an arrow on the right.
 */
@Composable
fun AccountSettingsRow(text: String, modifier: Modifier, onClick: () -> Unit) {
    AppTheme(false) {
        val colors = MaterialTheme.customColors
        // The caller's modifier comes first, then the background, then a fixed button_height, and
        // clickable comes last, so the press indication covers the whole coloured row.
        Row(
            modifier.background(colors.surface).height(dimensionResource(R.dimen.button_height)).clickable(onClick = onClick),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width the icon does not take, so a long label
            // cannot push the arrow off the row.
            Text(
                text, Modifier.weight(1f).padding(start = dimensionResource(R.dimen.gap_2x)).align(Alignment.CenterVertically),
                color = colors.onSurfaceStrong,
            )
            // A null content description leaves the arrow out of accessibility reading.
            Icon(
                painterResource(R.drawable.baseline_arrow_right_24), null,
                Modifier.padding(dimensionResource(R.dimen.gap)), tint = colors.onSurfaceStrong,
            )
        }
    }
}
