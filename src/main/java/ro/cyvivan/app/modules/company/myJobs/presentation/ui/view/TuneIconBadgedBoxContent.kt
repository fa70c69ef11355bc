/*
 * Draws a single tune icon tinted with the theme's strong surface color. As a BoxScope extension
 * it can only be called from inside a Box's content.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import ro.cyvivan.app.components.compose.theme.customColors

@Composable
fun BoxScope.TuneIconBadgedBoxContent() {
    Icon(imageVector = Icons.Default.Tune, contentDescription = "", tint = MaterialTheme.customColors.onSurfaceStrong)
}
