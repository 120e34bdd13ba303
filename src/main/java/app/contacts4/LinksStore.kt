/*
 * Persists one JSON-encoded LinksResponse per servicer holder in a local SQLite table, and exposes
 * reads, writes and a full wipe as Rx types. LinksDatabase keys each row by the holder's servicer
 * guid plus a merged flag taken from hasServicer(), so one guid can have two rows, one per flag
 * value. LinksStore runs each database call inside an RxWrapper block and turns a missing row into
 * an empty Maybe.
 */
package app.contacts4

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.contacts3.LinksResponse
import app.contacts3.ServicerHolder
import app.json.mapToJsonString
import app.loans.RxWrapper
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import logging.Logger
import org.json.JSONObject

private class LinksDatabase(app: GlobalApplication) : SQLiteOpenHelper(app, "LINKS_DB", null, 1) {

    override fun onCreate(database: SQLiteDatabase?) {
        // The LINKS column is filled with a JSON text string, even though it is declared BLOB.
        database?.execSQL("CREATE TABLE LINKS (_ID INTEGER PRIMARY KEY AUTOINCREMENT, CONTACT_ID TEXT, MERGED_FLAG BOOLEAN NOT NULL DEFAULT 0, LINKS BLOB)")
    }

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Any version change throws away stored links instead of migrating them.
        Logger.log("Upgrading database from version $oldVersion to $newVersion, which will destroy all old data")
        database?.execSQL("DROP TABLE IF EXISTS LINKS")
        onCreate(database)
    }

    private fun ServicerHolder.queryLinks(columns: Array<String> = arrayOf("LINKS")): Cursor {
        val database = readableDatabase
        // A holder with no servicer id matches rows stored with an empty CONTACT_ID. The flag is
        // compared as "1" or "0", which pairs with the Boolean that toContentValues writes.
        return database.query("LINKS", columns, "CONTACT_ID=? AND MERGED_FLAG=?",
                arrayOf(servicerId?.guid ?: "", if (hasServicer()) "1" else "0"), null, null, null)
    }

    private fun Cursor.readLink(): LinksResponse {
        return getString(getColumnIndex("LINKS"))
                .let { JSONObject(it) }
                .let { LinksResponse.parser(it) }
    }

    private fun ServicerHolder.toContentValues(response: LinksResponse, existingId: Int? = null): ContentValues {
        val out = ContentValues()
        existingId?.also{ out.put("_ID", it) }
        out.put("CONTACT_ID", servicerId?.guid ?: "")
        out.put("MERGED_FLAG", hasServicer())
        out.put("LINKS", response.toMap().mapToJsonString())
        return out
    }

    fun clearAll() {
        writableDatabase.delete("LINKS", null, null)
    }

    /**
     * Only the first matching row is read.
     */
    fun findLink(servicerHolder: ServicerHolder): LinksResponse? = servicerHolder.queryLinks().use { cursor ->
        if (cursor.moveToFirst()) cursor.readLink() else null
    }

    /**
     * Looks up the row id for the holder's key first. It then inserts a new row, or overwrites the
     * row it found while keeping that row's _ID.
     */
    fun upsertLink(servicerHolder: ServicerHolder, response: LinksResponse) {
        val existingId = servicerHolder.queryLinks(arrayOf("_ID")).use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getInt(cursor.getColumnIndex("_ID"))
            } else {
                null
            }
        }
        if (existingId == null) {
            writableDatabase.insert("LINKS", null, servicerHolder.toContentValues(response))
        } else {
            writableDatabase.update("LINKS", servicerHolder.toContentValues(response), "_ID = ?", arrayOf("$existingId"))
        }
    }
}

class LinksStore(app: GlobalApplication) {

    private val database = LinksDatabase(app)

    fun clear(): Completable = RxWrapper.toCompletable { database.clearAll() }

    fun getLink(request: ServicerHolder): Maybe<LinksResponse> = RxWrapper.createObservable {
        database.findLink(request)?.let { link ->
            it.onSuccess(link)
        } ?: it.onComplete()
    }

    fun saveLink(request: ServicerHolder, response: LinksResponse): Maybe<LinksResponse> = RxWrapper.createObservable {
        database.upsertLink(request, response)
        it.onSuccess(response)
    }

}
