package ro.cyvivan.app.components.util.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.time.temporal.ChronoUnit

/**
 * Dates as the server writes them (ISO-8601 instants, whole seconds), for values the app sets
 * itself, such as a job's application date right after applying.
 */
object DateUtil {
    @JvmStatic
    fun getCurrentDate(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    /** A date the app wrote in [pattern] (e.g. "yyyy-MM"); none or an unreadable one is now. */
    @JvmStatic
    fun formatStringAsDate(value: String?, pattern: String): Date = try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(value.orEmpty()) ?: Date()
    } catch (e: ParseException) {
        Date()
    }
}
