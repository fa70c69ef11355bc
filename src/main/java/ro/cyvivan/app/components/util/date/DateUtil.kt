package ro.cyvivan.app.components.util.date

import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Dates as the server writes them (ISO-8601 instants, whole seconds), for values the app sets
 * itself, such as a job's application date right after applying.
 */
object DateUtil {
    @JvmStatic
    fun getCurrentDate(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()
}
