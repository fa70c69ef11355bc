package ro.cyvivan.app.components.util.date

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates as the server writes them (ISO-8601 instants, whole seconds), for values the app sets
 * itself, such as a job's application date right after applying; and the birthdays of the 4.6.2
 * CV ("yyyy-MM-dd").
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

    /** A date in [pattern] (e.g. "yyyy-MM-dd"), read in UTC as the date pickers give their days. */
    @JvmStatic
    fun formatDateAsString(date: Date, pattern: String): String? =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /** Whether a server time (an ISO-8601 instant) falls on today's date here; null for unreadable text. */
    @JvmStatic
    fun isCurrentDayInLocalTimezone(instant: String): Boolean? = try {
        Instant.parse(instant).atZone(java.time.ZoneId.systemDefault()).toLocalDate() == LocalDate.now()
    } catch (e: DateTimeParseException) {
        null
    }

    private const val CV_DATE = "yyyy-MM-dd"

    /** A CV birthday as a date; null when the text is not one. */
    @JvmStatic
    fun convertStringToDate(date: String): Date? = try {
        SimpleDateFormat(CV_DATE, Locale.US).parse(date)
    } catch (e: ParseException) {
        null
    }

    @JvmStatic
    fun convertDateToString(date: Date): String = SimpleDateFormat(CV_DATE, Locale.US).format(date)

    /** The age in full years today of someone born on the CV birthday; 0 when it is not a date. */
    @JvmStatic
    fun getAgeFromCv(birthday: String): Int = try {
        Period.between(LocalDate.parse(birthday), LocalDate.now()).years
    } catch (e: DateTimeParseException) {
        0
    }

    /** The wallet lists' default period (OrderTransactionFilter): the last year, up to today, as yyyy-MM-dd. */
    @JvmStatic
    fun getDefaultFromDate(): String = LocalDate.now().minusYears(1).toString()

    @JvmStatic
    fun getDefaultToDate(): String = LocalDate.now().toString()
}
