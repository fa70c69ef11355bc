/*
 * Defines the app's light and dark colours as ARGB constants and builds the Material light and
 * dark colour schemes from them.
 */
package ro.cyvivan.app.components.compose.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * Values are 0xAARRGGBB, so the leading FF makes every colour here fully opaque.
 */
val LightPrimary = Color(0xFF5FBB46)
val LightOnPrimary = Color(0xFFFFFFFF)
val LightSecondary = Color(0xFF224D89)
val LightOnSecondary = Color(0xFFFFFFFF)
val LightBackground = Color(0xFFF0F2F4)
val LightOnBackground = Color(0xFF1C1B1F)
val LightSurface = Color(0xFFFFFFFF)
val LightOnSurface = Color(0xFF1C1B1F)
val LightError = Color(0xFFB3261E)
val LightOnError = Color(0xFFFFFFFF)

/**
 * Dark primary and secondary are lighter than their light-theme counterparts, while most dark
 * on-colours are dark tones rather than white.
 */
val DarkPrimary = Color(0xFF6AD64D)
val DarkOnPrimary = Color(0xFF381E72)
val DarkSecondary = Color(0xFF437ED0)
val DarkOnSecondary = Color(0xFF332D41)
val DarkBackground = Color(0xFF0F0F10)
val DarkOnBackground = Color(0xFFE6E1E5)
val DarkSurface = Color(0xFF1E2022)
val DarkOnSurface = Color(0xFFE6E1E5)
val DarkError = Color(0xFFF2B8B5)
val DarkOnError = Color(0xFF601410)

/**
 * lightColors fills any role not named here, such as primaryVariant and secondaryVariant, with the
 * library's light defaults.
 */
internal val LightColorScheme = lightColors(
    primary = LightPrimary,
    secondary = LightSecondary,
    background = LightBackground,
    surface = LightSurface,
    error = LightError,
    onPrimary = LightOnPrimary,
    onSecondary = LightOnSecondary,
    onBackground = LightOnBackground,
    onSurface = LightOnSurface,
    onError = LightOnError,
)

/**
 * darkColors does the same with the library's dark defaults for roles left out.
 */
internal val DarkColorScheme = darkColors(
    primary = DarkPrimary,
    secondary = DarkSecondary,
    background = DarkBackground,
    surface = DarkSurface,
    error = DarkError,
    onPrimary = DarkOnPrimary,
    onSecondary = DarkOnSecondary,
    onBackground = DarkOnBackground,
    onSurface = DarkOnSurface,
    onError = DarkOnError,
)
