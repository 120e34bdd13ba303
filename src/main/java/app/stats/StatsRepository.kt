/*
 * Stores stats in a local SQLite table and offers insert, read-all and delete-by-id as Rx calls
 * through RxWrapper. Entries go in through toContentValues, with the message as a JSON string.
 * They come back through cursorToStat as GenericStatEntry objects that carry their row id, so a
 * caller can delete exactly the rows it read by passing those ids.
 */
package app.stats

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.json.jsonObjectToMap
import app.json.mapToJsonString
import app.loans.RxWrapper
import com.ralmetia.GlobalApplication
import logging.Logger
import org.json.JSONObject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StatsRepository @Inject constructor(app: GlobalApplication) {
    companion object {
    }

    /**
     * Created once per repository. SQLiteOpenHelper opens the file, and runs onCreate, only on the
     * first readable or writable access.
     */
    private val database = StatsDatabaseHelper(app)

    fun insertStat(statEntry: StatEntry) = RxWrapper.toCompletable { database.insert(statEntry) }
    /**
     * Emits the full list as success, including an empty list when the table has no rows.
     */
    fun getAllStats() = RxWrapper.createMaybe { it.onSuccess(database.readAll()) }
    fun deleteStats(ids: List<Int>) = RxWrapper.toCompletable { database.deleteByIds(ids) }

    /**
     * Version 1; raising it runs onUpgrade, which discards every stored stat.
     */
    private class StatsDatabaseHelper(app: GlobalApplication) : SQLiteOpenHelper(app, "STATS_DB", null, 1) {
        fun deleteByIds(ids: List<Int>) {
            // The ids become a literal IN list, e.g. [3, 7] gives "IN (3,7)".
            writableDatabase.execSQL("DELETE FROM STATS WHERE _ID IN (${ids.joinToString(",")})")
        }

        fun insert(statEntry: StatEntry) {
            writableDatabase.insert("STATS", null, toContentValues(statEntry))
        }

        override fun onCreate(database: SQLiteDatabase?) {
            database?.execSQL("CREATE TABLE STATS (" +
                    "_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "TYPE TEXT, " +
                    "USER_GUID TEXT, " +
                    "MESSAGE BLOB, " +
                    "APP_VERSION TEXT, " +
                    "TIMESTAMP TEXT)")
        }

        /**
         * No migration: the table is dropped and recreated empty.
         */
        override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            Logger.warn("Upgrading database from version $oldVersion to $newVersion, which will destroy all old data")
            database?.execSQL("DROP TABLE IF EXISTS STATS")
            onCreate(database)
        }

        /**
         * _ID is left to AUTOINCREMENT unless the entry already has a stored id.
         */
        private fun toContentValues(statEntry: StatEntry): ContentValues {
            val values = ContentValues()
            if (statEntry.id != -1) {
                values.put("_ID", statEntry.id)
            }
            values.put("MESSAGE", statEntry.message.mapToJsonString())
            values.put("TIMESTAMP", statEntry.timestamp)
            values.put("TYPE", statEntry.type)
            values.put("APP_VERSION", statEntry.appVersion)
            values.put("USER_GUID", statEntry.userGuid)
            return values
        }

        /**
         * use closes the cursor even if mapping a row throws.
         */
        fun readAll(): List<StatEntry> {
            readableDatabase.rawQuery("SELECT * FROM STATS", null).use {
                return mutableListOf<StatEntry>().apply {
                    while (it.moveToNext()) {
                        add(cursorToStat(it))
                    }
                }
            }
        }

        /**
         * Setting the fields after construction replaces the defaults, including the fresh
         * creation timestamp, with the stored values.
         */
        private fun cursorToStat(cursor: Cursor): GenericStatEntry {
            val message = parseMessage(cursor, cursor.getColumnIndex("MESSAGE"))
            val type = cursor.getString(cursor.getColumnIndex("TYPE"))
            val stat = GenericStatEntry(type, message)
            stat.id = cursor.getInt(cursor.getColumnIndex("_ID"))
            stat.userGuid = cursor.getString(cursor.getColumnIndex("USER_GUID"))
            stat.timestamp = cursor.getString(cursor.getColumnIndex("TIMESTAMP"))
            stat.appVersion = cursor.getString(cursor.getColumnIndex("APP_VERSION"))
            return stat
        }

        private fun parseMessage(cursor: Cursor, idx: Int): Map<String, Any> {
            // A blank message is read as an empty map
            val jsonStr = cursor.getString(idx)
            // JSON null values are dropped so the result fits Map<String, Any>.
            return if (jsonStr.isNotBlank()) JSONObject(jsonStr).jsonObjectToMap().filterValues { it != null }.mapValues { it.value!! } else mapOf()
        }
    }
}
