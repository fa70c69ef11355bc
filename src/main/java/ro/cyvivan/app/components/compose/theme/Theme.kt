/*
 * Wraps content in MaterialTheme and the custom palette, choosing light or dark for both from one
 * flag that defaults to the system setting.
 */
package ro.cyvivan.app.components.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both choices read the same darkTheme flag, so Material's scheme and customColors always
    // agree inside content.
    val colorScheme = if (darkTheme) darkColorScheme else lightColorScheme
    val colorPalette = if (darkTheme) darkColorsPalette else lightColorsPalette

    CompositionLocalProvider(localColorsPalette provides colorPalette) {
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}
