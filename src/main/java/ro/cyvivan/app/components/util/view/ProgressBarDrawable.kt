/*
 * Fetches the small progress bar's spinner drawable from the current theme and loads color state
 * lists from resources.
 */
package ro.cyvivan.app.components.util.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue

object ProgressBarDrawable {
    fun create(context: Context): Drawable? {
        var value = TypedValue()
        // With resolveRefs false, value.data holds the referenced style's resource id, which the
        // next line reads from.
        context.theme.resolveAttribute(android.R.attr.progressBarStyleSmall, value, false)
        var array = context.obtainStyledAttributes(value.data, intArrayOf(android.R.attr.indeterminateDrawable))
        // Null when that style defines no indeterminate drawable.
        var drawable = array.getDrawable(0)
        // Recycled once the drawable is read; the array must not be used afterwards.
        array.recycle()
        return drawable
    }
    fun getStateList(context: Context, colorResource: Int): ColorStateList {
        var colorStateList = context.getColorStateList(colorResource)
        return colorStateList
    }
}
