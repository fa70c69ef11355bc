/*
 * Holds the app palette as Compose Color constants, grouped by role in light and dark pairs, plus
 * fixed colors that ignore mode. Each Color(Long) literal is ARGB, so the top byte is alpha.
 * Suffixed variants reuse a base color's RGB with lower alpha. Only some tokens feed the Material
 * schemes; the rest are exposed for direct use.
 */
package ro.cyvivan.app.components.compose.theme

import androidx.compose.ui.graphics.Color

object BjColors {

    /**
     * Suffixed variants keep the base RGB and change only alpha. For example, 10 uses 0x1A, which
     * is 26 of 255 or about 10 percent, and 50 uses 0x80, which is 128 of 255 or about 50 percent.
     */
    val lightPrimary = Color(0xFF224D89)
    val lightPrimary10 = Color(0x1A224D89)
    val lightPrimaryLight = Color(0xFF3399FF)

    val lightSecondary = Color(0xFF5FBB46)
    /**
     * The Inverted colors swap across modes: lightSecondaryInverted equals darkSecondary, and
     * darkSecondaryInverted equals lightSecondary.
     */
    val lightSecondaryInverted = Color(0xFF6AD64D)
    val lightSecondary10 = Color(0x1A5FBB46)
    val lightSecondary15 = Color(0x265FBB46)
    val lightSecondary20 = Color(0x335FBB46)
    val lightSecondary50 = Color(0x805FBB46)

    val lightSurface = Color(0xFFFFFFFF)
    val lightSurface50 = Color(0x80FFFFFF)
    val lightSurface90 = Color(0xE6FFFFFF)

    val lightBackground = Color(0xFFF0F2F4)
    val lightBackground50 = Color(0x80F0F2F4)

    val lightBorder = Color(0xFFBDC5D1)
    val lightBorder50 = Color(0x80BDC5D1)

    val lightWarning = Color(0xFFFFC107)
    val lightWarning10 = Color(0x1AFFC107)

    val lightError = Color(0xFFDE4437)
    val lightError10 = Color(0x1ADE4437)
    val lightError50 = Color(0x80DE4437)

    /**
     * On-colors are drawn over their matching role. lightOnWarning and lightOnError are the strong
     * text color at alpha 0xCC, which is about 80 percent.
     */
    val lightOnPrimary = Color(0xFFFFFFFF)
    val lightOnSecondary = Color(0xFFFFFFFF)
    val lightOnSurfaceStrong = Color(0xFF1E2022)
    val lightOnSurfaceStrong10 = Color(0x1A1E2022)
    val lightOnSurfaceStrong50 = Color(0x801E2022)
    val lightOnSurfaceStrong80 = Color(0xCC1E2022)
    val lightOnSurfaceMedium = Color(0xFF677788)
    val lightOnSurfaceLight = Color(0xFF97A4AF)
    val lightOnWarning = Color(0xCC1E2022)
    val lightOnError = Color(0xCC1E2022)

    val lightOnBackgroundFaded = Color(0xFFF8F9FA)

    /**
     * Dark tokens repeat the light names with a dark prefix, so code that picks by mode can switch
     * the prefix with no other change.
     */
    val darkPrimary = Color(0xFF437ED0)
    val darkPrimary10 = Color(0x1A437ED0)
    val darkPrimaryLight = Color(0xFF3399FF)

    val darkSecondary = Color(0xFF6AD64D)
    val darkSecondaryInverted = Color(0xFF5FBB46)
    val darkSecondary10 = Color(0x1A6AD64D)
    val darkSecondary15 = Color(0x266AD64D)
    val darkSecondary20 = Color(0x356AD64D)
    val darkSecondary50 = Color(0x806AD64D)

    /**
     * darkSurface reuses the RGB of lightOnSurfaceStrong, so the light-mode text color becomes the
     * dark-mode surface.
     */
    val darkSurface = Color(0xFF1E2022)
    val darkSurface50 = Color(0x801E2022)
    val darkSurface90 = Color(0xE61E2022)

    val darkBackground = Color(0xFF0F0F10)
    val darkBackground50 = Color(0x800F0F10)

    val darkBorder = Color(0xFF5A5E65)
    val darkBorder50 = Color(0x805A5E65)

    val darkWarning = Color(0xFFFFC416)
    val darkWarning10 = Color(0x1AFFC416)

    val darkError = Color(0xFFEC493B)
    val darkError10 = Color(0x1AEC493B)
    val darkError50 = Color(0x80EC493B)

    val darkOnPrimary = Color(0xFFFFFFFF)
    val darkOnSecondary = Color(0xFFFFFFFF)
    val darkOnSurfaceStrong = Color(0xFFF8F9FA)
    val darkOnSurfaceStrong10 = Color(0x1AF8F9FA)
    val darkOnSurfaceStrong50 = Color(0x80F8F9FA)
    val darkOnSurfaceStrong80 = Color(0xCCF8F9FA)
    val darkOnSurfaceMedium = Color(0xFFBDC5D1)
    val darkOnSurfaceLight = Color(0xFF97A4AF)
    val darkOnWarning = Color(0xCC1E2022)
    val darkOnError = Color(0xCC1E2022)

    val darkOnBackgroundFaded = Color(0xFF2E3134)

    // Fixed colors
    val darkGrey = Color(0xFF1E2022)
    /**
     * These values do not switch with mode. midGrey matches darkBorder, and grey matches both
     * onSurfaceLight tokens.
     */
    val midGrey = Color(0xFF5A5E65)
    val grey = Color(0xFF97A4AF)
    val almostWhite = Color(0xFFE7EAF3)
    val white50 = Color(0x80FFFFFF)
    val purple = Color(0xFFBA54A4)
    val black40 = Color(0x66000000)
    val black60 = Color(0x80000000)
    val splashScreenBackground = Color(0xFF1E2022)
    val transparentBackground = Color(0x80000000)
    val premium = Color(0xFFBA45A4)
    val premium10 = Color(0x1ABA45A4)

    /**
     * The aliases below point at palette entries, so changing a base also changes its aliases.
     * Object properties initialize in declaration order, so each base must stay above any alias
     * that reads it.
     */
    val lightCvActionsBackground = lightOnBackgroundFaded
    val darkCvActionsBackground = darkOnBackgroundFaded

    /**
     * The viewed, shortlist and hired backgrounds are the 10 percent tints of warning, primary and
     * secondary in each mode.
     */
    val lightViewedBackground = lightWarning10
    val darkViewedBackground = darkWarning10

    val lightShortlistBackground = lightPrimary10
    val darkShortlistBackground = darkPrimary10

    /**
     * The Fab variants are opaque, unlike the alpha tints, so content beneath them does not show
     * through.
     */
    val lightShortlistBackgroundFab = Color(0xFFE9EDF3)
    val darkShortlistBackgroundFab = Color(0xFF242E3C)

    /**
     * Both modes share the fixed purple for interview.
     */
    val lightInterviewColor = purple
    val darkInterviewColor = purple
    val lightInterviewBackground = Color(0xFFF8ECF6)
    val darkInterviewBackground = Color(0xFFF8ECF6)

    /**
     * Offer backgrounds are opaque and differ per mode.
     */
    val lightOfferBackground = Color(0xFFFFF3CD)
    val darkOfferBackground = Color(0xFF4B411F)

    val lightHiredBackground = lightSecondary10
    val darkHiredBackground = darkSecondary10

    val lightHiredBackgroundFab = Color(0xFFEFF8EC)
    val darkHiredBackgroundFab = Color(0xFF293D28)
}
