/*
 * Column readers for a Cursor that look a column up by name and, when the read throws, print the
 * stack trace and return the given default or null instead of propagating.
 */
package app.document

import android.database.Cursor

fun Cursor.getIntOrDefault(column: String, defaultInt: Int): Int {
    return try {
        // A missing column gives index -1; a read at that index that throws ends in the catch,
        // while a stored SQL NULL does not throw and returns whatever getInt gives.
        this.getInt(this.getColumnIndex(column))
    } catch (e: Exception) {
        e.printStackTrace()
        defaultInt
    }
}

fun Cursor.getIntOrNull(column: String): Int? {
    return try {
        this.getInt(this.getColumnIndex(column))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Cursor.getLongOrDefault(column: String, defaultLong: Long): Long {
    return try {
        this.getLong(this.getColumnIndex(column))
    } catch (e: Exception) {
        e.printStackTrace()
        defaultLong
    }
}

fun Cursor.getStringOrNull(column: String): String? {
    return try {
        this.getString(this.getColumnIndex(column))
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun Cursor.getStringOrDefault(column: String, defaultString: String): String {
    return try {
        this.getString(this.getColumnIndex(column))
    } catch (e: Exception) {
        e.printStackTrace()
        defaultString
    }
}
