package ro.cyvivan.app.components.extensions

import android.content.Context
import java.util.Locale

/**
 * Multiplies this value by the screen density, rounded to the nearest Int.
 */
fun Int.convertPxToDp(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * Get the emoji as string. This must be executed only on an Int value which is an Emoji.
 */
fun Int.getEmojiByUnicode(): String = String(Character.toChars(this))

fun Int?.toMetersOrKilometers() : String
{
    if(this == null)
        return ""

    // Strictly above 1000: 1000 shows as "1000 m", 1500 as "1.5 km", with the default locale's
    // decimal separator.
    if(this > 1000)
        return String.format(Locale.getDefault(),"%.1f km", this / 1000.0)


    return "$this m";
}
