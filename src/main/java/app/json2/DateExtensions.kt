/*
 * Builds local-midnight dates relative to today and converts between Date and the server's
 * yyyy-MM-dd text.
 */
package app.json2

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Today at 00:00, local time. */
fun currentDate(): Date = daysFromToday(0)

/** Today at 00:00 plus [days] days (negative goes back). */
fun daysFromToday(days: Int): Date = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    // Calendar carries the day count across months and years, so -1 on the first of a month gives
    // the previous month's last day.
    add(Calendar.DAY_OF_MONTH, days)
}.time

/** Reads a server date, "yyyy-MM-dd"; null when it can't be read. */
fun String?.toDate(): Date? = if (isNullOrBlank()) null else try {
    // parse reads from the start of the text and ignores anything after a matching date.
    SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(this)
} catch (e: java.text.ParseException) {
    null
}

/** The server's date form, "yyyy-MM-dd"; null gives "". */
fun Date?.toDateString(): String = this?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) } ?: ""
