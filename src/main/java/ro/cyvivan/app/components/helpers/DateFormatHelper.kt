/*
 * Defines the app's date patterns and converts between Date and String; most helpers build a new
 * SimpleDateFormat in the default locale on each call, while dateTimeFormatter is one shared
 * instance used by the Jackson date serializer and deserializer.
 */
package ro.cyvivan.app.components.helpers

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateFormatHelper
{
    const val STANDARD_DATE_FORMAT = "dd MMM yyyy"
    const val NOT_SO_STANDARD_DATE_FORMAT = "dd MM yyyy"
    const val CV_EDIT_EXPERIENCE_DATE_FORMAT = "yyyy-MM"
    const val CV_EDIT_EDUCATION_DATE_FORMAT = "yyyy"
    const val ORDER_FILTER_DATE_FORMAT = "yyyy-MM-dd"
    const val FULL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    // This getter returns a new formatter on every access.
    val fullDateFormat: SimpleDateFormat
        get() = SimpleDateFormat(FULL_DATE_FORMAT, Locale.getDefault())

    const val API_FULL_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX"
    @SuppressLint("ConstantLocale")
    val dateTimeFormatter = SimpleDateFormat(API_FULL_DATE_TIME_FORMAT, Locale.getDefault())

    // Counts whole days from now until the date, rounded down; for example, a date 36 hours ahead
    // gives 1, and a current or past date gives 0.
    fun getRemainingDays(date: Date): Int
    {
        val c1 = Calendar.getInstance()
        c1.time = date
        val c2 = Calendar.getInstance()
        if(c1.compareTo(c2) > 0)
            return TimeUnit.MILLISECONDS.toDays(c1.timeInMillis - c2.timeInMillis).toInt()
        return 0
    }

    fun getStandardDateFormat(date: Date?): String
    {
        return if (date != null) SimpleDateFormat(STANDARD_DATE_FORMAT, Locale.getDefault()).format(date) else ""
    }

    fun convertDateFromString(date: String, pattern: String): Date?
    {
        return try {
            SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
        }
        catch (e: Exception)
        {
            // Any failure, including an invalid pattern, gives null instead of an exception.
            null
        }
    }

    fun getDateFormatted(date: Date?, pattern: String): String
    {
        return if (date != null) SimpleDateFormat(pattern, Locale.getDefault()).format(date) else ""
    }
}
