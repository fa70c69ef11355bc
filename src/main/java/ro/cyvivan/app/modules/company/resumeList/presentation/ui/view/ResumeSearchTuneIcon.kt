/*
 * Draws the filled Tune icon in the theme's onSurfaceStrong tint, as a BoxScope extension that can
 * only be called inside a Box content lambda.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import ro.cyvivan.app.components.compose.theme.customColors

object ResumeSearchTuneIcon {
    @Composable
    fun BoxScope.Content() {
        Icon(
            imageVector = Icons.Default.Tune,
            contentDescription = "",
            tint = MaterialTheme.customColors.onSurfaceStrong
        )
    }
}
