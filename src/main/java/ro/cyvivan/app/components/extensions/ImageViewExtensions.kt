/*
 * Tints an ImageView with a color resource using SRC_IN, and sets its drawable from a resource id,
 * via the Context helpers.
 */
package ro.cyvivan.app.components.extensions

import android.content.Context
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

fun ImageView.colorFilter(context: Context, @ColorRes colorResource: Int) {
    setColorFilter(context.color(colorResource), PorterDuff.Mode.SRC_IN)
}

fun ImageView.drawable(@DrawableRes drawableId: Int) = context.let { setImageDrawable(it.drawable(drawableId)) }
