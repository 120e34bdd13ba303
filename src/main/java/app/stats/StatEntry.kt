/*
 * Base class for stat records. It holds the storage id, user guid, app version and creation
 * timestamp common to every stat, while subclasses supply the type and message. toMap gives the
 * upload shape, and StatsRepository stores and restores the same fields.
 */
package app.stats

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

abstract class StatEntry {

    companion object {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US)
    }

    /**
     * -1 means not yet stored; StatsRepository writes _ID only for other values.
     */
    var id = -1
    var userGuid = ""
    var appVersion = ""
    /**
     * Captured at construction in the device time zone; rows read back overwrite it.
     */
    var timestamp = Calendar.getInstance().let {
        val format = dateFormat
        format.timeZone = it.timeZone
        return@let format.format(it.time)
    }

    abstract val type: String
    abstract val message: Map<String, Any>

    fun toMap(): Map<String, Any> {
        return mapOf(
                "user_guid" to userGuid,
                "app_version" to appVersion,
                "type" to type,
                "timestamp" to timestamp,
                "msg" to message)
    }

    override fun toString(): String {
        val mapped = message.map { "${it.key}: ${it.value}" }.joinToString(", ")
        return "$type { $mapped}"
    }
}
