/*
 * Serves document recommendations from a local SQLite table, going to the remote service when a
 * refresh is due or nothing is stored. getAll picks the source. A successful fetch goes through
 * saveRecommendations, which replaces the table through the inner helper and stores the update
 * time in preferences. That stored time decides staleness on the next call.
 */
package app.scan

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.api.ServiceManager
import app.auth.SessionStorage
import app.document.DocRecommendations
import app.document.DocumentFilter
import app.loans.RxWrapper
import app.prefs.PrefKey2
import app.prefs.Preferences
import app.stats.AnalyticsTracker
import com.ralmetia.GlobalApplication
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RecommendationRepository(
    private val application: GlobalApplication,
    private val prefs: Preferences,
    private val sessionStorage: SessionStorage,
    private val snServiceProvider: ServiceManager,
    private val logUtils: AnalyticsTracker
) {
    /**
     * Built on first access; it is an inner class so its error handling can report through
     * logUtils.
     */
    private val dbHelper by lazy { RecommendationDbHelper(application) }

    fun getAll(forceRefresh: Boolean): Maybe<List<DocumentFilter>> {
        // The fetch is assembled even when the cache wins, and network availability is checked
        // now, when it is built, not when it is subscribed.
        val fetch = fetchRecommendations(dbHelper)
        // Empty lists are filtered out so the concat below falls through to the fetch; with an
        // empty table and no network, the caller gets the fetch's empty list.
        val loadLocal = RxWrapper
            .createObservable { it.onSuccess(dbHelper.loadAll()) }
            .filter { !isEmptyList(it) }
        // Use the cached list unless a refresh is due and possible
        val resolved = if (isForceFetch(forceRefresh) && canFetchRemote()) fetch else Maybe.concat(loadLocal, fetch).firstElement()
        return resolved
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private inner class RecommendationDbHelper(application: GlobalApplication) : SQLiteOpenHelper(application, "doc_recommendations.db", null, 1) {
        /**
         * A null tags column becomes a one-element list holding an empty string, since splitting
         * "" by comma yields [""]; any read error is reported and the row becomes null.
         */
        private fun readRecommendation(cursor: Cursor): DocumentFilter? {
            return try {
                DocumentFilter(
                    cursor.getString(cursor.getColumnIndex("tags")).orEmpty().split(","),
                    cursor.getString(cursor.getColumnIndex("value")).orEmpty(),
                    cursor.getInt(cursor.getColumnIndex("filter")).toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.reportError(e)
                null
            }
        }

        fun loadAll(): List<DocumentFilter> {
            val results = mutableListOf<DocumentFilter>()
            try {
                // use closes the database after each load; on failure the rows collected so far
                // are still returned.
                readableDatabase.use { db ->
                    db.rawQuery("SELECT * FROM doc_recommendations", null).use { cursor ->
                        if (cursor.moveToFirst()) {
                            while (!cursor.isAfterLast) {
                                readRecommendation(cursor)?.takeIf { it.hasValue() }?.let(results::add)
                                cursor.moveToNext()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.reportError(e)
            }
            return results
        }

        fun replaceAll(list: List<DocumentFilter>?) {
            try {
                val actualList = list.orEmpty()
                // A null or empty list leaves the table empty, so the next getAll goes remote;
                // errors are swallowed, so the caller still records the update time.
                writableDatabase.delete("doc_recommendations", null, null)
                actualList.filter(DocumentFilter::hasValue).forEach { item ->
                    writableDatabase.insert("doc_recommendations", null, toContentValues(item))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logUtils.reportError(e)
            }
        }

        /**
         * Column names match the schema in onCreate; tags are read back by splitting on commas.
         */
        fun toContentValues(recommendation: DocumentFilter): ContentValues {
            val values = ContentValues()
            values.put("value", recommendation.value)
            values.put("filter", recommendation.colorMode)
            values.put("tags", recommendation.tagsJoined)
            return values
        }

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "create table doc_recommendations (" +
                        "_id integer primary key autoincrement, " +
                        "value text, " +
                        "filter integer, " +
                        "tags text );"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }

    // The remote list is refreshed at most once a day (86400000 ms) unless forced
    private fun isForceFetch(forceRefresh: Boolean): Boolean = forceRefresh || prefs.getLong(PrefKey2.LAST_RECOMMENDATIONS_UPDATE) < System.currentTimeMillis() - 86400000L
    /**
     * Without both network and a session token, a due or forced refresh is skipped and getAll
     * falls back to the cache.
     */
    private fun canFetchRemote(): Boolean = application.isNetworkAvailable() && sessionStorage.hasToken()
    private fun isEmptyList(list: List<DocumentFilter>): Boolean = list.isEmpty()
    private fun extractItems(docs: DocRecommendations): List<DocumentFilter> = docs.recommendations

    /**
     * The timestamp is written after the table is replaced, so later calls within 86400000 ms read
     * the cache unless forced or the table is empty.
     */
    private fun saveRecommendations(helper: RecommendationDbHelper, list: List<DocumentFilter>) {
        helper.replaceAll(list)
        prefs.putLong(PrefKey2.LAST_RECOMMENDATIONS_UPDATE, System.currentTimeMillis())
    }

    /**
     * Offline it emits an empty list and leaves the table and timestamp untouched.
     */
    private fun fetchRecommendations(helper: RecommendationDbHelper): Maybe<List<DocumentFilter>> =
        if (application.isNetworkAvailable()) snServiceProvider.snService.getDocRecommendations().map(::extractItems).doOnSuccess { saveRecommendations(helper, it) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) else Maybe.just(emptyList())

    companion object
}
