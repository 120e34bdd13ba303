/*
 * Converts between a nullable Date and epoch milliseconds, passing null through unchanged in both
 * directions.
 */
package app.json

import java.util.Date

class DateMillisConverter {
    companion object {

        @JvmStatic
        fun toMillis(date: Date?): Long? {
            return if (date != null) date.time else null
        }

        @JvmStatic
        fun toDate(millis: Long?): Date? = millis?.let { Date(millis) }
    }
}
