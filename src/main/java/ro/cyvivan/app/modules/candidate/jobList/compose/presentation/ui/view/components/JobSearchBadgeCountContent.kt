/*
 * Draws a numeric badge in the theme's error colour with white text.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ro.cyvivan.app.components.compose.theme.customColors

/**
 * The BoxScope receiver means this can only be called inside a Box's content.
 */
@Composable
fun BoxScope.JobSearchBadgeCountContent(count: Int) {
    // Zero or negative counts draw no badge at all, not an empty one.
    if (count > 0) {
        Badge(
            containerColor = MaterialTheme.customColors.error,
            contentColor = Color.White
        ) {
            // The full number is shown, with no cap; 120 shows "120".
            Text(text = count.toString())
        }
    }
}
