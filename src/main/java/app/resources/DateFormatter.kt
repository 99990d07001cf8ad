package app.resources

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats dates for display in the device locale, and parses the server's ISO 8601 date-times.
 */
object DateFormatter {

    /** The date-time as the server reads it, ISO 8601 with the device's offset ("2026-12-17T08:30:00+01:00"). */
    @JvmStatic
    fun formatIso(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.ROOT).format(date)

    /** The time of day, short style ("14:05"). */
    @JvmStatic
    fun format(date: Date?): String = formatTime(date)

    /** The date in the given [DateFormat] style (0 full … 3 short). */
    @JvmStatic
    fun format(date: Date?, style: Int): String = formatDate(date, style)

    @JvmStatic
    @JvmOverloads
    fun formatDate(date: Date?, style: Int = DateFormat.FULL): String =
        if (date == null) "" else DateFormat.getDateInstance(style, Locale.getDefault()).format(date)

    @JvmStatic
    fun formatDateWithStyle(date: Date?, style: Int): String = formatDate(date, style)

    @JvmStatic
    fun formatTime(date: Date?): String =
        if (date == null) "" else DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date)

    /** Parses "yyyy-MM-dd'T'HH:mm[:ss[.SSS]][zone]"; a time without zone is read in [timeZone]. */
    @JvmStatic
    fun parse(value: String, timeZone: TimeZone): Date? {
        val patterns = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm")
        for (pattern in patterns) {
            val format = SimpleDateFormat(pattern, Locale.US)
            format.timeZone = timeZone
            format.isLenient = false
            try {
                return format.parse(value) ?: continue
            } catch (e: ParseException) {
            }
        }
        return null
    }
}
