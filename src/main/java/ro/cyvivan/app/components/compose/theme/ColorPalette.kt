/*
 * Provides a static composition local whose default is a ColorsPalette built with no arguments,
 * plus light and dark palette instances.
 */
package ro.cyvivan.app.components.compose.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalCustomColorsPalette = staticCompositionLocalOf { ColorsPalette() }

internal val LightCustomColorsPalette = ColorsPalette(
    Color(0xFF1E2022),
)

internal val DarkCustomColorsPalette = ColorsPalette(
    Color(0xFFE7EAF3),
)
