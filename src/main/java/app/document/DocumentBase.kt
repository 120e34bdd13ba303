/*
 * Shared timestamp helpers: timestamps are epoch milliseconds kept as decimal strings, and
 * formatting gives "" for null or empty input and the current time for non-numeric input.
 */
package app.document

import app.json2.formatDate
import java.util.Date

open class DocumentBase {
    protected fun currentTimestamp(): String {
        return System.currentTimeMillis().toString()
    }

    protected fun formatTimestamp(timestamp: String?): String {
        if (timestamp.isNullOrEmpty()) {
            return ""
        }
        return try {
            val date = Date(timestamp.toLong())
            date.formatDate()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            Date(System.currentTimeMillis()).formatDate()
        }
    }
}
