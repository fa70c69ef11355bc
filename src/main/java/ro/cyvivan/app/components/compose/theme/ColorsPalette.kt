/*
 * Defines the app's extra color roles as one immutable value and builds a light and a dark
 * instance of it from BjColors. It then exposes whichever instance the nearest provider supplies
 * through a static composition local. AppTheme in Theme.kt picks one of the two palettes and
 * provides it. Composables read it as MaterialTheme.customColors or
 * MaterialTheme.getCustomColors(), and both return localColorsPalette.current. The palettes are
 * top-level values, so they are built once and every caller sees the same instances; being a data
 * class, ColorsPalette lets copy() derive a variant without changing them. Reading outside any
 * provider falls back to the local's default.
 */
package ro.cyvivan.app.components.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Light palette, passed by name so the argument order need not follow the constructor. Every role
 * it names gets the same BjColors value as the constructor default, so it equals ColorsPalette()
 * under data-class equality. The seven trailing roles from purple to transparentBackground are not
 * passed and keep their defaults. surfaceSelected reuses lightPrimary10 rather than having a color
 * of its own.
 */
val lightColorsPalette = ColorsPalette (
    primary = BjColors.lightPrimary,
    primary10 = BjColors.lightPrimary10,
    primaryLight = BjColors.lightPrimaryLight,
    secondary = BjColors.lightSecondary,
    secondaryInverted = BjColors.lightSecondaryInverted,
    secondary10 = BjColors.lightSecondary10,
    secondary15 = BjColors.lightSecondary15,
    secondary20 = BjColors.lightSecondary20,
    secondary50 = BjColors.lightSecondary50,
    surface = BjColors.lightSurface,
    surface50 = BjColors.lightSurface50,
    surface90 = BjColors.lightSurface90,
    surfaceSelected = BjColors.lightPrimary10,
    background = BjColors.lightBackground,
    background50 = BjColors.lightBackground50,
    border = BjColors.lightBorder,
    border50 = BjColors.lightBorder50,
    warning = BjColors.lightWarning,
    warning10 = BjColors.lightWarning10,
    error = BjColors.lightError,
    error10 = BjColors.lightError10,
    error50 = BjColors.lightError50,
    onPrimary = BjColors.lightOnPrimary,
    onSecondary = BjColors.lightOnSecondary,
    onSurfaceStrong = BjColors.lightOnSurfaceStrong,
    onSurfaceStrong10 = BjColors.lightOnSurfaceStrong10,
    onSurfaceStrong50 = BjColors.lightOnSurfaceStrong50,
    onSurfaceStrong80 = BjColors.lightOnSurfaceStrong80,
    onSurfaceMedium = BjColors.lightOnSurfaceMedium,
    onSurfaceLight = BjColors.lightOnSurfaceLight,
    onWarning = BjColors.lightOnWarning,
    onError = BjColors.lightOnError,
    onBackgroundFaded = BjColors.lightOnBackgroundFaded,
    cvActionsBackground = BjColors.lightCvActionsBackground,
    viewedBackground = BjColors.lightViewedBackground,
    shortlistBackground = BjColors.lightShortlistBackground,
    shortlistBackgroundFab = BjColors.lightShortlistBackgroundFab,
    interviewColor = BjColors.lightInterviewColor,
    interviewBackground = BjColors.lightInterviewBackground,
    offerBackground = BjColors.lightOfferBackground,
    hiredBackground = BjColors.lightHiredBackground,
    hiredBackgroundFab = BjColors.lightHiredBackgroundFab
)

/**
 * Dark counterpart that maps the same named roles to BjColors dark values, with surfaceSelected
 * again reusing primary10. Purple through transparentBackground are not passed here either, so
 * those seven colors are identical in both palettes, and red stays BjColors.lightError; giving any
 * of them a dark-specific value means adding it as an argument here.
 */
val darkColorsPalette = ColorsPalette(
    primary = BjColors.darkPrimary,
    primary10 = BjColors.darkPrimary10,
    primaryLight = BjColors.darkPrimaryLight,
    secondary = BjColors.darkSecondary,
    secondaryInverted = BjColors.darkSecondaryInverted,
    secondary10 = BjColors.darkSecondary10,
    secondary15 = BjColors.darkSecondary15,
    secondary20 = BjColors.darkSecondary20,
    secondary50 = BjColors.darkSecondary50,
    surface = BjColors.darkSurface,
    surface50 = BjColors.darkSurface50,
    surface90 = BjColors.darkSurface90,
    surfaceSelected = BjColors.darkPrimary10,
    background = BjColors.darkBackground,
    background50 = BjColors.darkBackground50,
    border = BjColors.darkBorder,
    border50 = BjColors.darkBorder50,
    warning = BjColors.darkWarning,
    warning10 = BjColors.darkWarning10,
    error = BjColors.darkError,
    error10 = BjColors.darkError10,
    error50 = BjColors.darkError50,
    onPrimary = BjColors.darkOnPrimary,
    onSecondary = BjColors.darkOnSecondary,
    onSurfaceStrong = BjColors.darkOnSurfaceStrong,
    onSurfaceStrong10 = BjColors.darkOnSurfaceStrong10,
    onSurfaceStrong50 = BjColors.darkOnSurfaceStrong50,
    onSurfaceStrong80 = BjColors.darkOnSurfaceStrong80,
    onSurfaceMedium = BjColors.darkOnSurfaceMedium,
    onSurfaceLight = BjColors.darkOnSurfaceLight,
    onWarning = BjColors.darkOnWarning,
    onError = BjColors.darkOnError,
    onBackgroundFaded = BjColors.darkOnBackgroundFaded,
    cvActionsBackground = BjColors.darkCvActionsBackground,
    viewedBackground = BjColors.darkViewedBackground,
    shortlistBackground = BjColors.darkShortlistBackground,
    shortlistBackgroundFab = BjColors.darkShortlistBackgroundFab,
    interviewColor = BjColors.darkInterviewColor,
    interviewBackground = BjColors.darkInterviewBackground,
    offerBackground = BjColors.darkOfferBackground,
    hiredBackground = BjColors.darkHiredBackground,
    hiredBackgroundFab = BjColors.darkHiredBackgroundFab
)

/**
 * Static local: providing a new value invalidates the whole content under the provider instead of
 * tracking individual readers, which fits a palette that changes only when the theme flips.
 * Without any provider, current yields ColorsPalette(), whose values match lightColorsPalette, so
 * composables rendered outside AppTheme get light colors rather than an error.
 */
val localColorsPalette = staticCompositionLocalOf { ColorsPalette() }

/**
 * Extension on the MaterialTheme object, so call sites read customColors next to colorScheme. It
 * returns whatever palette the nearest CompositionLocalProvider supplied, for example
 * darkColorsPalette when AppTheme runs with darkTheme = true.
 */
val MaterialTheme.customColors: ColorsPalette
    /**
     * The getter only reads a composition local, which is what ReadOnlyComposable permits, and
     * that lets Compose skip creating a group for each read. Anything added here must likewise
     * avoid emitting UI or calling ordinary composables.
     */
    @Composable
    @ReadOnlyComposable
    get() = localColorsPalette.current

/** The same palette, for callers that read it as a call. */
@Composable
@ReadOnlyComposable
@JvmName("customColorsOf")
fun MaterialTheme.getCustomColors(): ColorsPalette = localColorsPalette.current

/**
 * The app's own color roles beside Material's; onSurfaceStrong (text) comes first, as the
 * positional palettes in ColorPalette.kt pass it.
 */
data class ColorsPalette(
    val onSurfaceStrong: Color = BjColors.lightOnSurfaceStrong,
    val primary: Color = BjColors.lightPrimary,
    val primary10: Color = BjColors.lightPrimary10,
    val primaryLight: Color = BjColors.lightPrimaryLight,
    val secondary: Color = BjColors.lightSecondary,
    val secondaryInverted: Color = BjColors.lightSecondaryInverted,
    val secondary10: Color = BjColors.lightSecondary10,
    val secondary15: Color = BjColors.lightSecondary15,
    val secondary20: Color = BjColors.lightSecondary20,
    val secondary50: Color = BjColors.lightSecondary50,
    val surface: Color = BjColors.lightSurface,
    val surface50: Color = BjColors.lightSurface50,
    val surface90: Color = BjColors.lightSurface90,
    val surfaceSelected: Color = BjColors.lightPrimary10,
    val background: Color = BjColors.lightBackground,
    val background50: Color = BjColors.lightBackground50,
    val border: Color = BjColors.lightBorder,
    val border50: Color = BjColors.lightBorder50,
    val warning: Color = BjColors.lightWarning,
    val warning10: Color = BjColors.lightWarning10,
    val error: Color = BjColors.lightError,
    val error10: Color = BjColors.lightError10,
    val error50: Color = BjColors.lightError50,
    val onPrimary: Color = BjColors.lightOnPrimary,
    val onSecondary: Color = BjColors.lightOnSecondary,
    val onSurfaceStrong10: Color = BjColors.lightOnSurfaceStrong10,
    val onSurfaceStrong50: Color = BjColors.lightOnSurfaceStrong50,
    val onSurfaceStrong80: Color = BjColors.lightOnSurfaceStrong80,
    val onSurfaceMedium: Color = BjColors.lightOnSurfaceMedium,
    val onSurfaceLight: Color = BjColors.lightOnSurfaceLight,
    val onWarning: Color = BjColors.lightOnWarning,
    val onError: Color = BjColors.lightOnError,
    val onBackgroundFaded: Color = BjColors.lightOnBackgroundFaded,
    val cvActionsBackground: Color = BjColors.lightCvActionsBackground,
    val viewedBackground: Color = BjColors.lightViewedBackground,
    val shortlistBackground: Color = BjColors.lightShortlistBackground,
    val shortlistBackgroundFab: Color = BjColors.lightShortlistBackgroundFab,
    val interviewColor: Color = BjColors.lightInterviewColor,
    val interviewBackground: Color = BjColors.lightInterviewBackground,
    val offerBackground: Color = BjColors.lightOfferBackground,
    val hiredBackground: Color = BjColors.lightHiredBackground,
    val hiredBackgroundFab: Color = BjColors.lightHiredBackgroundFab,
    val purple: Color = BjColors.purple,
    val darkGrey: Color = BjColors.darkGrey,
    val almostWhite: Color = BjColors.almostWhite,
    val grey: Color = BjColors.grey,
    val white: Color = Color.White,
    val red: Color = BjColors.lightError,
    val transparentBackground: Color = BjColors.transparentBackground
)
