package ro.cyvivan.app.components.util.date

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale

/**
 * Dates as the server writes them (ISO-8601 instants, whole seconds), for values the app sets
 * itself, such as a job's application date right after applying.
 */
object DateUtil {
    @JvmStatic
    fun getCurrentDate(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    /** A date the CV forms keep as text (e.g. "yyyy-MM"); a missing or unreadable one is now. */
    @JvmStatic
    fun formatStringAsDate(value: String?, pattern: String): Date =
        value?.let { runCatching { SimpleDateFormat(pattern, Locale.US).parse(it) }.getOrNull() } ?: Date()
}
