/*
 * Builds the Material 3 light and dark color schemes from BjColors tokens. Roles not passed here
 * keep the defaults of lightColorScheme and darkColorScheme.
 */
package ro.cyvivan.app.components.compose.theme

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Background and surface share the strong on-surface text color, so text looks the same on both.
 * onError is plain white here rather than BjColors.lightOnError.
 */
val lightColorScheme = lightColorScheme(
    primary = BjColors.lightPrimary,
    onPrimary = BjColors.lightOnPrimary,
    secondary = BjColors.lightSecondary,
    onSecondary = BjColors.lightOnSecondary,
    background = BjColors.lightBackground,
    onBackground = BjColors.lightOnSurfaceStrong,
    surface = BjColors.lightSurface,
    onSurface = BjColors.lightOnSurfaceStrong,
    error = BjColors.lightError,
    onError = Color.White,
)

/**
 * Mirrors the light scheme role for role with dark tokens, so colorScheme readers get the matching
 * counterpart in either mode.
 */
val darkColorScheme = darkColorScheme(
    primary = BjColors.darkPrimary,
    onPrimary = BjColors.darkOnPrimary,
    secondary = BjColors.darkSecondary,
    onSecondary = BjColors.darkOnSecondary,
    background = BjColors.darkBackground,
    onBackground = BjColors.darkOnSurfaceStrong,
    surface = BjColors.darkSurface,
    onSurface = BjColors.darkOnSurfaceStrong,
    error = BjColors.darkError,
    onError = Color.White,
)
