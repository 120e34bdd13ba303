/*
 * Supplies glossary terms and caches the last network result in a local SQLite table. Each
 * successful network fetch rewrites the table and records the time. This keeps the cache and its
 * timestamp in step for the one-day staleness check.
 */
package app.glossary2

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.format.DateUtils
import app.api.ServiceManager
import app.glossary.GlossaryItem
import app.loans.RxWrapper
import app.prefs.PrefKey2
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class GlossaryRepository @Inject constructor(private val application: GlobalApplication, private val prefs: Preferences, private val snServiceProvider: ServiceManager) {
    private val glossaryDatabase by lazy { GlossaryDatabase(application) }

    fun fetchGlossary(force: Boolean): Single<List<GlossaryItem>> {
        val fromNetwork = snServiceProvider.service.getGlossaryTerms().map { it.getTerms() }
                .doOnSuccess {
                    glossaryDatabase.replaceGlossary(it)
                    prefs.setLong(PrefKey2.LAST_GLOSSARY_UPDATE, System.currentTimeMillis())
                }
        // Filtering out an empty list makes this Maybe complete without a value, which lets concat
        // move on to the network.
        val fromDb = RxWrapper.createObservable<List<GlossaryItem>> { it.onSuccess(glossaryDatabase.loadGlossary()) }
                .filter { it.isNotEmpty() }

        // The stored glossary is used first unless a refresh is forced or it is older than a day.
        var result = if (force || prefs.getLong(PrefKey2.LAST_GLOSSARY_UPDATE) < System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS)
        // For example, if the data was stored at T and it is now T plus 25 hours, the gap exceeds
        // DAY_IN_MILLIS, so the network is used.
        fromNetwork else {
            // Only the first emitted list is taken, so the network is queried only when the
            // database yields nothing.
            Maybe.concat(fromDb, fromNetwork).firstElement()
        }

        // When nothing is emitted, the caller gets an empty list. The work runs on the io
        // scheduler and results arrive on the main thread.
        return result
                .toSingle(emptyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object

    private class GlossaryDatabase(application: GlobalApplication) : SQLiteOpenHelper(application, "glossary.db", null, DATABASE_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("create table glossary (title text, description text)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // An upgrade discards the cached terms.
            db.execSQL("DROP TABLE IF EXISTS glossary")
            onCreate(db)
        }

        companion object {
            private val DATABASE_VERSION = 1
        }

        fun loadGlossary(): List<GlossaryItem> {
            val list = arrayListOf<GlossaryItem>()
            // `use` closes the cursor even if parsing throws. An empty table returns an empty
            // list.
            readableDatabase.rawQuery("SELECT * FROM glossary", null).use { cursor ->
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val item = GlossaryItem.cursorParser(cursor)
                        list.add(item)
                        cursor.moveToNext()
                    }
                }
            }
            return list
        }

        fun replaceGlossary(glossary: List<GlossaryItem>) {
            with(writableDatabase) {
                // Existing rows are deleted before the new items are inserted in list order.
                delete("glossary", "", null)
                glossary.forEach { item ->
                    insert("glossary", "null", item.toContentValues())
                }
            }
        }
    }
}
