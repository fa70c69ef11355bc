package ro.cyvivan.app.components.helpers

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.TimeZone
import ro.cyvivan.androidapp.R

object DatePickerHelper {

    /**
     * Returns a timezone instance of UTC
     * @return TimeZone (UTC)
     */
    val timeZoneUTC: TimeZone
        get() = TimeZone.getTimeZone("UTC")

    /**
     * Default behavior for any end date picker
     * @param context is used to retrieve colors and string resources
     * @param textView represents a text view which can hold the end date
     * @param isPresentChecked determines if the end date select  should be disabled
     */

    fun toggleEndDate(context: Context, textView: TextView, isPresentChecked: Boolean) {
        val greyColor = ContextCompat.getColor(context, R.color.grey)
        val onSurfaceStrongColor = ContextCompat.getColor(context, R.color.onSurfaceStrong)
        val onSurfaceWeakColor = ContextCompat.getColor(context, R.color.onSurfaceMedium)
        val noEndDate = context.getString(R.string.select)

        // The text always goes back to the select placeholder whether or not present is checked;
        // only the colours change.
        textView.text = noEndDate
        textView.setTextColor(if (isPresentChecked) greyColor else onSurfaceStrongColor)

        // Holds the left, top, right and bottom drawables; unset slots are null, hence the safe
        // call.
        for (drawable in textView.compoundDrawables) {
            drawable?.colorFilter =
                PorterDuffColorFilter(if (isPresentChecked) greyColor else onSurfaceWeakColor, PorterDuff.Mode.SRC_IN)
        }
    }

}
