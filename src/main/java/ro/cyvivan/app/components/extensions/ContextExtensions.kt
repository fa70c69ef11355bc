/*
 * Gives Context shortcuts for resolving colors, tints, color state lists, drawables, the layout
 * inflater and the input method manager. It also reads strings in a chosen language, checks
 * whether a context can still be used for image loading, and shows the keyboard. The tint and
 * color-list helpers both resolve their color through color() first.
 */
package ro.cyvivan.app.components.extensions

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import java.util.Locale

/**
  Util method to easily get a color
 */
@ColorInt
fun Context.color(@ColorRes colorId: Int) = ContextCompat.getColor(this, colorId)

/**
 * SRC_IN keeps only the source color where the drawn content is opaque, so shapes are recolored
 * and transparency is kept.
 */
fun Context.colorFilter(@ColorRes colorId: Int) = PorterDuffColorFilter(color(colorId), PorterDuff.Mode.SRC_IN)

fun Context.colorStateList(@ColorRes colorId: Int): ColorStateList = ColorStateList.valueOf(this.color(colorId))

fun Context.drawable(@DrawableRes drawableId: Int) = ContextCompat.getDrawable(this, drawableId)

val Context.inflater: LayoutInflater
    get() = LayoutInflater.from(this)

fun Context.getInputMethodService(): InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * Reads a string in the given language, falling back to English when it is empty.
 */
fun Context.getStringOnRequestedLanguage(language: String, resourceId: Int): String {
    // The copy lets the locale change without altering this context's own configuration.
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(Locale(language))
    // Only an empty result triggers the English lookup, which reuses the same configuration copy.
    return createConfigurationContext(configuration).getText(resourceId).toString().ifEmpty {
        configuration.setLocale(Locale("en"))
        createConfigurationContext(configuration).getText(resourceId).toString()
    }
}

/**
 * Any non-Activity context counts as valid; an Activity counts only while it is neither finishing
 * nor destroyed.
 */
fun Context.isValidGlideContext() = if (this is Activity) !this.isDestroyed && !this.isFinishing else true

fun Context.showKeyboard(view: View?) {
    view?.let {
        it.requestFocus()
        // Posting defers the show request to the view's message queue, so it runs after
        // requestFocus; a null view does nothing.
        it.post { getInputMethodService().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT) }
    }
}
