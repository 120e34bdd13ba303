/*
 * Stores scan pages in a local SQLite table and exposes them as Rx types. The private
 * SQLiteOpenHelper holds all the SQL: it creates the savedscans table, adds missing columns on
 * upgrade, and reads, inserts, updates and deletes rows. It turns rows into ScanPage through the
 * cursor constructor and back through toContentValues. The outer class wraps those calls with
 * RxWrapper, except clearAll, which runs at once.
 */
package app.scan

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.document.ScanPage
import app.loans.RxWrapper
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Single

class ScanRepository(app: GlobalApplication) {

    /**
     * Raising the version from 5 makes onUpgrade run on existing installs the next time the
     * database is opened.
     */
    private class SavedScansDatabase(context: GlobalApplication) : SQLiteOpenHelper(context, "saved_scans.db", null, 5) {
        override fun onCreate(db: SQLiteDatabase?) {
            db?.execSQL("create table savedscans (" +
                    "_id integer primary key autoincrement, " +
                    "page_num text, " +
                    "file_dir text, " +
                    "doc_id text, " +
                    "filter_type integer, " +
                    "filter_clean_crop integer, " +
                    "filter_factor integer default 50, " +
                    "timestamp text" +
                    ");")
        }

        /**
         * The upgrade ignores the version numbers and adds whichever of the four later columns the
         * table lacks, so it works from any earlier schema and never drops rows.
         */
        override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            if(db == null)
                return
            var fileDirExists = false
            var filterTypeExists = false
            var filterFactorExists = false
            var cleanCropExists = false
            // SELECT * exposes the column names even when the table is empty; a missing column
            // gives -1, and _id sits at index 0, so > 0 means present.
            db.rawQuery("SELECT * FROM savedscans", null).use { cursor ->
                fileDirExists = cursor.getColumnIndex("file_dir") > 0
                filterTypeExists = cursor.getColumnIndex("filter_type") > 0
                filterFactorExists = cursor.getColumnIndex("filter_factor") > 0
                cleanCropExists = cursor.getColumnIndex("filter_clean_crop") > 0
            }
            if(fileDirExists.not())
                db.execSQL("ALTER TABLE savedscans ADD COLUMN file_dir TEXT")
            if(filterTypeExists.not())
                db.execSQL("ALTER TABLE savedscans ADD COLUMN filter_type INTEGER")
            if(cleanCropExists.not())
                // These defaults fill rows that existed before the column was added: clean crop 1,
                // factor 50.
                db.execSQL("ALTER TABLE savedscans ADD COLUMN filter_clean_crop INTEGER DEFAULT 1")
            if(filterFactorExists.not())
                db.execSQL("ALTER TABLE savedscans ADD COLUMN filter_factor INTEGER DEFAULT 50")
        }

        fun deleteByDocId(docId: Long) = writableDatabase.delete(
                "savedscans",
                "doc_id=?",
                arrayOf(docId.toString()))

        fun deleteAll() {
            // An empty where clause deletes every row.
            writableDatabase.delete("savedscans", "", emptyArray<String>())
            readableDatabase.delete("savedscans", "", emptyArray<String>())
        }

        fun getScan(index: Long): ScanPage {
            return readableDatabase.rawQuery(
                "SELECT * FROM savedscans WHERE _id=?",
                arrayOf(index.toString())).use { readScan(it) }
        }

        fun readScan(cursor: Cursor) = cursor.run {
            moveToFirst()
            ScanPage(this)
        }

        fun getScansForDoc(docId: Long): List<ScanPage> {
            return readableDatabase.rawQuery(
                "SELECT * FROM savedscans WHERE doc_id = ?",
                arrayOf(docId.toString())
            ).use { cursor ->
                readScans(cursor)
            }
        }

        /**
         * Sets the page's id to the new row id; SQLite insert returns -1 on failure, which then
         * becomes the id.
         */
        fun insertScan(data: ScanPage) = data.apply {
            id = writableDatabase.insert("savedscans", null, data.toContentValues())
        }

        /**
         * True only when the count is exactly 1; a cursor error counts as absent, so upsert falls
         * back to inserting.
         */
        fun existsById(index: Long) = readableDatabase.rawQuery(
            "SELECT COUNT(*) FROM savedscans WHERE _id = ?",
            arrayOf(index.toString()),
        ).use {
            try {
                it.moveToFirst()
                it.getInt(0) == 1
            } catch (e: Exception) {
                false
            }
        }

        fun updateScan(data: ScanPage) = data.apply {
            writableDatabase.update(
                "savedscans",
                data.toContentValues(),
                "_id=?",
                arrayOf(data.id.toString()))
        }

        /**
         * When isSaved is false or no row has this id, the page is inserted and gets a new id;
         * otherwise its row is updated by id.
         */
        fun upsertScan(data: ScanPage) = if (data.isSaved && existsById(data.id))
            updateScan(data) else insertScan(data)

        /**
         * A fresh cursor sits before the first row, so moveToNext visits every row; an empty
         * result gives an empty list.
         */
        fun readScans(cursor: Cursor): List<ScanPage> = mutableListOf<ScanPage>().apply {
            while (cursor.moveToNext()) {
                add(ScanPage(cursor))
            }
        }

        fun deleteScan(data: ScanPage): Int {
            return writableDatabase.delete(
                "savedscans",
                "_id=?",
                arrayOf(data.id.toString()))
        }
    }

    /**
     * SQLiteOpenHelper opens the file lazily, so create or upgrade runs on the first query, not
     * here.
     */
    private val db = SavedScansDatabase(app)

    fun deleteScan(scanData: ScanPage): Completable {
        return RxWrapper.toCompletable {
            db.deleteScan(scanData)
        }
    }

    fun clearAll() {
        db.deleteAll()
    }

    /**
     * Delete scans based on their doc id
     * */
    fun deleteByDocId(
        docId: Long,
    ) = RxWrapper.toCompletable {
        db.deleteByDocId(docId)
    }

    fun getScan(id: Long): Single<ScanPage> {
        return RxWrapper.createMaybe {
            it.onSuccess(db.getScan(id))
        }
    }

    /**
     * Fetch all scans belonging to a specific doc
     * */
    fun getScansForDoc(docId: Long): Single<List<ScanPage>> {
        return RxWrapper.createMaybe {
            it.onSuccess(db.getScansForDoc(docId))
        }
    }

    fun upsertScan(scanData: ScanPage): Single<ScanPage> {
        return RxWrapper.createMaybe {
            it.onSuccess(db.upsertScan(scanData))
        }
    }

    companion object
}
