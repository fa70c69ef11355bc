/*
 * Draws the filled bookmarks icon from the default icon set, tinted with the theme's
 * onSurfaceStrong custom color and given an empty content description.
 */
package ro.cyvivan.app.components.compose.view.custom

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import ro.cyvivan.app.components.compose.theme.customColors

@Composable
fun BookmarkIconContent() {
    Icon(
        imageVector = Icons.Default.Bookmarks,
        tint = MaterialTheme.customColors.onSurfaceStrong,
        contentDescription = "",
    )
}
