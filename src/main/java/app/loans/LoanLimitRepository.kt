/*
 * Keeps a local SQLite copy of county loan limits (FHA, conventional, VA) and exposes it through
 * RxJava types. updateCounties downloads a CountyConfig, stores its default county and state in
 * preferences when no county is stored, and replaces every row in one transaction. The load and
 * lookup methods read that table through a helper that is created on first use. findLimit fills a
 * missing state and county from preferences before querying. Until an update has succeeded, the
 * table is empty and lookups find nothing.
 */
package app.loans

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.api.ServiceManager
import app.auth.SessionStorage
import app.json2.recordException
import app.loan.CountyConfig
import app.loan.CountyLimits
import loan.CountyLimitsRequest
import app.prefs.AppPrefKey
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoanLimitRepository @Inject constructor(
        private val application: GlobalApplication,
        private val prefs: Preferences,
        private val sessionStorage: SessionStorage,
        private val snServiceProvider: ServiceManager) {

    /** Local store of the downloaded county limits. */
    private val database by lazy { LimitDatabase(application) }


    /**
     * Rows come back sorted by state name, and the list is empty when nothing has been downloaded.
     */
    fun loadAllLimits(): Single<List<CountyLimits>> {
        return RxWrapper.createMaybe { observer ->
            observer.onSuccess(database.queryAll())
        }
    }

    /**
     * Finds a county limit.  If state is not specified (null or blank) then the state and county are
     * fetched from preferences, falling back to the default loan officer state when no state is stored.
     *
     *
     * If no county matches then the first limit stored for that state is returned.
     * @param initialCounty the initialCounty
     * @param initialState the initial state
     * @return a Maybe containing the County Limit if one exists
     */
    fun findLimit(initialCounty: String?, initialState: String?): Maybe<CountyLimits> {
        return RxWrapper.createObservable { observer ->
            var state: String? = initialState
            var county: String? = initialCounty
            // A blank state argument also discards the county argument: the county is then read
            // from preferences even if the caller passed one.
            if (state == null || state.isBlank()) {
                state = prefs.getValue(AppPrefKey.STATE)
                if (state == null || state.isBlank()) {
                    state = prefs.getValue(AppPrefKey.DEFAULT_LO_STATE)
                    // Whatever DEFAULT_LO_STATE holds is written back as STATE, so later calls
                    // read it directly.
                    prefs.setValue(AppPrefKey.STATE, state)
                }
                county = prefs.getValue(AppPrefKey.COUNTY)
            }
            // Example: state "ca" and county "orange" are queried as "CA" and "ORANGE". With no
            // such row, the first CA row ordered by county is returned. A blank state or county
            // gives null.
            val match = database.findByStateAndCounty(state, county)
            if (match != null) {
                observer.onSuccess(match)
            } else {
                // No match ends the Maybe empty rather than with an error.
                observer.onComplete()
            }
        }
    }

    fun loadStateCodes(): Single<List<String>> {
        return RxWrapper.createMaybe { observer -> observer.onSuccess(database.queryStateCodes()) }
    }

    /**
     * Downloads the county limits and replaces the stored ones. The default county and state are saved
     * when no county is stored yet. Does nothing when the network is unavailable.
     */
    fun updateCounties(): Completable {
        // The offline case returns an already-completed Completable, so callers cannot tell a
        // skipped update from a successful one.
        if (!application.isNetworkAvailable) {
            return Completable.complete()
        }
        Logger.log("UPDATING COUNTIES")
        // The token falls back to an empty string when the session has none. Because doOnSuccess
        // runs before onErrorReturnItem, a failed download stores nothing and keeps the old rows.
        // The error is then swallowed, and the Completable still completes.
        return snServiceProvider.service
                .retrieveCountyLimits(CountyLimitsRequest(prefs.deviceId, sessionStorage.getString("token") ?: ""))
                .map { storeCountyState(it) }
                .doOnSuccess { saveCounties(it) }
                .retry { logErrorAndContinue(it) }
                .onErrorReturnItem(emptyList())
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs synchronously on the caller's thread, and failures are only logged.
     */
    fun clearLimits() {
        database.deleteAll()
    }

    private fun storeCountyState(config: CountyConfig): List<CountyLimits> {
        // STATE is overwritten together with COUNTY here, even if a state was already stored.
        if (prefs.getValue(AppPrefKey.COUNTY) == null) {
            prefs.setValue(AppPrefKey.COUNTY, config.defaultCounty)
            prefs.setValue(AppPrefKey.STATE, config.defaultStateAbb)
        }
        return config.counties
    }

    private fun saveCounties(list: List<CountyLimits>) {
        database.replaceAll(list)
    }

    /**
     * Returning false makes the retry predicate never resubscribe; the error is printed and passed
     * downstream.
     */
    private fun logErrorAndContinue(it: Throwable): Boolean {
        it.printStackTrace()
        return false
    }

    private class LimitDatabase(application: GlobalApplication) : SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION) {

        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("create table $TABLE_NAME ($ID integer primary key autoincrement, " +
                    "$STATE_ABBR text, " +
                    "$STATE_NAME text, " +
                    "$COUNTY text, " +
                    "$FHA_LIMIT integer, " +
                    "$CON_LIMIT integer, " +
                    "$VA_LIMIT integer, " +
                    "$TIMESTAMP text)")
        }

        /**
         * Dropping and recreating the table loses all limits until the next updateCounties
         * succeeds.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            Logger.log("Upgrading county database from version $oldVersion to $newVersion, which will destroy all old data")
            db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
            onCreate(db)
        }

        /**
         * Null text columns become empty strings. The constructor takes the state name before the
         * abbreviation, which is the reverse of the column order.
         */
        private fun readLimit(cursor: Cursor): CountyLimits {
            val stateAbb = cursor.getString(cursor.getColumnIndex(STATE_ABBR)) ?: ""
            val stateName = cursor.getString(cursor.getColumnIndex(STATE_NAME)) ?: ""
            val county = cursor.getString(cursor.getColumnIndex(COUNTY)) ?: ""
            val fha = cursor.getInt(cursor.getColumnIndex(FHA_LIMIT))
            val conv = cursor.getInt(cursor.getColumnIndex(CON_LIMIT))
            val va = cursor.getInt(cursor.getColumnIndex(VA_LIMIT))
            return CountyLimits(stateName, stateAbb, county, fha, conv, va)
        }

        /**
         * ID and TIMESTAMP are left out, so SQLite assigns the id itself.
         */
        private fun toContentValues(values: CountyLimits): ContentValues {
            val contentValues = ContentValues()
            contentValues.put(STATE_ABBR, values.stateAbb)
            contentValues.put(STATE_NAME, values.state)
            contentValues.put(COUNTY, values.county)
            contentValues.put(FHA_LIMIT, values.fhaLimit)
            contentValues.put(CON_LIMIT, values.convLimit)
            contentValues.put(VA_LIMIT, values.vaLimit)
            return contentValues
        }

        fun deleteAll() {
            try {
                // An empty where clause deletes every row. Errors are reported instead of thrown,
                // so callers always return normally.
                writableDatabase.delete(TABLE_NAME, "", null)
            } catch (e: Exception) {
                e.printStackTrace()
                recordException(e)
            }
        }

        /**
         * Doing the delete and the inserts in one transaction keeps readers from seeing a
         * half-replaced table. rowsInserted counts the insert calls that did not throw.
         */
        fun replaceAll(values: List<CountyLimits>): Int {
            val db = writableDatabase
            var rowsInserted = 0
            db.beginTransaction()
            try {
                db.delete(TABLE_NAME, "", null)
                for (countyLimit in values) {
                    try {
                        db.insert(TABLE_NAME, null, toContentValues(countyLimit))
                        rowsInserted++
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This is reached only if the delete and the loop finish. Otherwise endTransaction
                // rolls back, and the previous rows remain.
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return rowsInserted
        }

        fun queryAll(): List<CountyLimits> {
            val db = readableDatabase
            val cursor = db.rawQuery("SELECT * FROM $TABLE_NAME ORDER BY $STATE_NAME", null)
            val limits = ArrayList<CountyLimits>()
            cursor.use {
                while (cursor.moveToNext()) {
                    limits.add(readLimit(cursor))
                }
            }
            return limits
        }

        /**
         * A blank county returns null outright, without the fallback to findByState.
         */
        fun findByStateAndCounty(state: String?, county: String?): CountyLimits? {
            if (state == null || state.isBlank()) {
                return null
            }
            if (county == null || county.isBlank()) {
                return null
            }
            val db = readableDatabase
            // The arguments are upper-cased and compared with "=", so a match needs the stored
            // state and county to be upper-case too. The rows are ordered by county, and the "1"
            // limits the result to one row.
            val cursor =
                    db.query(TABLE_NAME,
                            null,
                            "$STATE_ABBR=? AND $COUNTY=?",
                            arrayOf(state.uppercase(), county.uppercase()),
                            null,
                            null,
                            COUNTY,
                            "1")
            cursor.use {
                if (cursor.moveToFirst()) {
                    return readLimit(cursor)
                }
            }
            // No exact county match: fall back to the first limit of the state
            return findByState(state)
        }

        /**
         * Returns the alphabetically first county row for the state, or null when the state has no
         * rows.
         */
        fun findByState(state: String
        ): CountyLimits? {
            var limit: CountyLimits? = null
            val db = readableDatabase
            val cursor =
                    db.query(TABLE_NAME,
                            null,
                            "$STATE_ABBR=?",
                            arrayOf(state.uppercase()),
                            null,
                            null,
                            COUNTY,
                            "1")
            cursor.use {
                if (cursor.moveToFirst()) {
                    limit = readLimit(cursor)
                }
            }
            return limit
        }

        /**
         * Null and empty codes are filtered out in SQL, and each remaining code appears once in
         * ascending order.
         */
        fun queryStateCodes(): List<String> {
            val codes = ArrayList<String>()
            val db = readableDatabase
            val cursor = db.rawQuery(
                    "SELECT DISTINCT $STATE_ABBR FROM $TABLE_NAME " +
                            "WHERE $STATE_ABBR IS NOT NULL AND $STATE_ABBR != '' " +
                            "ORDER BY $STATE_ABBR ASC",
                    null)
            cursor.use {
                while (cursor.moveToNext()) {
                    val code = cursor.getString(cursor.getColumnIndex(STATE_ABBR))
                    codes.add(code)
                }
            }
            return codes
        }

        companion object {
            private const val DATABASE_NAME = "loanlimit.db"
            /**
             * Raising this number makes onUpgrade drop and recreate the table on existing
             * installs.
             */
            private const val DATABASE_VERSION = 1
            private const val TABLE_NAME = "loanlimit"

            const val ID = "_id"
            const val STATE_ABBR = "state_abb_code"
            const val STATE_NAME = "state_name"
            const val COUNTY = "county"
            const val FHA_LIMIT = "fha_limit"
            const val CON_LIMIT = "conv_limit"
            const val VA_LIMIT = "va_limit"
            const val TIMESTAMP = "timestamp"
        }
    }

    companion object
}
