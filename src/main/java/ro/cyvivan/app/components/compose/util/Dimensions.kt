package ro.cyvivan.app.components.compose.util

import androidx.compose.ui.unit.dp

/**
 * Shared spacing and sizes of the compose screens, in dp.
 */
object Dimensions {
    val smallPadding = 4.dp
    val mediumPadding = 8.dp
    val largePadding = 16.dp
    val buttonHeight = 48.dp
    val iconSize = 24.dp
    val bottomNavigationBarIconSize = 24.dp
    val cardUserImageSize = 56.dp
    val cardActionImageSize = 40.dp
}
