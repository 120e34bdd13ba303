/*
 * Stores scanned documents in a local SQLite table, saveddocs, and exposes reads and writes as
 * RxJava Single or Completable values. Each public method wraps one call on the private DbHelper,
 * which owns the database and runs the SQL. deleteDocument also cleans up through ScanRepository,
 * in order: the table row and the sibling "_enc" file, then each scan's files, then the scan
 * records for the document id. saveDocument updates or inserts depending on whether the document
 * is saved and its row still exists; an insert writes the new row id back into the passed
 * Document.
 */
package app.scan

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.document.Document
import app.loans.RxWrapper
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Takes the ScanRepository that holds the scans tied to each document, so removing a document can
 * also remove its scans.
 */
class SavedDocRepository(app: GlobalApplication, private val scansDatabase: ScanRepository) {

  companion object {
    const val DB_NAME = "saved_docs.db"
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on an existing database, which
     * adds any columns an older table lacks.
     */
    const val DB_VERSION = 10
  }

  private val dbHelper = DbHelper(app)

  /**
   * Returns an already completed Completable without touching storage when the document was never
   * saved. Otherwise the chain is built lazily, and its work runs on the io scheduler once
   * subscribed.
   */
  fun deleteDocument(docData: Document): Completable {
    return when {
      !docData.isSaved() -> Completable.complete()
      else -> Completable.fromAction {
        dbHelper.deleteDoc(docData)
        if (docData.hasExternalPath()) {
          // The file to remove sits beside the external path with an "_enc" suffix.
          try {
            // The !! is reached only after hasExternalPath returned true. Any exception from
            // building or deleting the file is printed and swallowed, so the scan cleanup below
            // still runs.
            File(docData.externalPath!! + "_enc").let {
              if (it.exists()) {
                it.delete()
              }
            }
          } catch (ignored: Exception) {
            ignored.printStackTrace()
          }
        }
      }.andThen(scansDatabase.getScansForDoc(docData.id)
          .flatMap { scanDataList ->
            scanDataList.forEach { scanData -> scanData.deleteFiles() }
            // The Boolean only gives flatMap something to emit; ignoreElement drops it, so the
            // chain moves on once every scan's files are deleted.
            Single.just(true)
          }
          .ignoreElement())
          .andThen(scansDatabase.deleteByDocId(docData.id))
          .andThen(scansDatabase.deleteByDocId(docData.id))
          .subscribeOn(Schedulers.io())
    }
  }

  /**
   * Runs synchronously on the caller's thread, unlike the Rx-wrapped methods around it.
   */
  fun deleteAll() {
    dbHelper.deleteAllRows()
  }

  /**
   * Emits the Document built from the row with this _id, read through queryById when the returned
   * Single's block runs.
   */
  fun getDocById(id: Long): Single<Document> {
    return RxWrapper.createMaybe {
        it.onSuccess(dbHelper.queryById(id))
    }
  }

  fun getAllDocs(): Single<List<Document>> {
    return RxWrapper.createMaybe {
      it.onSuccess(dbHelper.queryAll())
    }
  }

  /**
   * Either id may be null. DbHelper.queryUnsent filters by loanAppGuid when present, else by
   * loanGuid, else returns every unsent document.
   */
  fun getUnsentDocs(loanAppGuid: String?, loanGuid: String?): Single<List<Document>> {
    return RxWrapper.createMaybe {
      it.onSuccess(dbHelper.queryUnsent(loanAppGuid, loanGuid))
    }
  }

  /**
   * The folder guid is always applied; the two optional ids follow the same precedence as
   * getUnsentDocs.
   */
  fun getUnsentDocsInFolder(guid: String, loanAppGuid: String?, loanGuid: String?): Single<List<Document>> {
    return RxWrapper.createMaybe{
      it.onSuccess(dbHelper.queryUnsentInFolder(guid, loanAppGuid, loanGuid))
    }
  }

  fun getDocsByLoan(guid: String): Single<List<Document>> {
    return RxWrapper.createMaybe{
      it.onSuccess(dbHelper.queryByLoan(guid))
    }
  }

  fun getDocsByLoanApp(guid: String): Single<List<Document>> {
    return RxWrapper.createMaybe{
      it.onSuccess(dbHelper.queryByLoanApp(guid))
    }
  }

  /**
   * Emits the same Document instance after it is written; for a new row, its id is the one SQLite
   * assigned.
   */
  fun saveDocument(docData: Document): Single<Document> {
    return RxWrapper.createMaybe {
      it.onSuccess(dbHelper.upsertDoc(docData))
    }
  }

  /**
   * Opens saved_docs.db at DB_VERSION. SQLiteOpenHelper creates or upgrades the file on the first
   * writableDatabase or readableDatabase access.
   */
  private class DbHelper(app: GlobalApplication) : SQLiteOpenHelper(app, DB_NAME, null, DB_VERSION) {

    fun updateDoc(docData: Document): Document {
      val db = writableDatabase
      // Matches the row by _id and overwrites it with every value from toContentValues.
      db.update(
          "saveddocs",
          docData.toContentValues(),
          "_id" + "=?",
          arrayOf(docData.id.toString()))
      return docData
    }

    fun upsertDoc(docData: Document): Document {
      // A saved document whose row no longer exists is inserted again rather than updated, so it
      // gets a fresh id instead of an update that changes zero rows.
      return if (docData.isSaved() && existsById(docData.id)) {
        updateDoc(docData)
      } else {
        insertDoc(docData)
      }
    }

    fun existsById(id: Long): Boolean {
      val db = readableDatabase
      // COUNT(*) on the primary key is either 0 or 1, so count == 1 means the row exists. A cursor
      // failure is treated as absent.
      val cursor: Cursor = db.rawQuery("SELECT COUNT(*) FROM saveddocs WHERE _id = ?",
                                       arrayOf(id.toString()))
      return cursor.use {
        try {
          cursor.moveToFirst()
          val count = cursor.getInt(0)
          count == 1
        } catch (e: Exception) {
          false
        }
      }
    }

    fun deleteDoc(docData: Document): Int {
      val db = writableDatabase
      // Returns how many rows were removed, which is 0 when no row has this id.
      return db.delete("saveddocs", "_id" + "=?", arrayOf(docData.id.toString()))
    }

    fun deleteAllRows() {
      // With no where condition, delete removes every row of saveddocs.
      writableDatabase.delete("saveddocs", "", arrayOf())
      readableDatabase.delete("saveddocs", "", arrayOf())
    }

    override fun onCreate(db: SQLiteDatabase?) {
      // Builds the schema for a fresh install. Any column added here also needs its own check and
      // ALTER TABLE in onUpgrade, or upgraded installs will lack it.
      db?.execSQL("create table " + "saveddocs" + " (" +
                      "_id" + " integer primary key autoincrement, " +
                      "name" + " text, " +
                      "loan_id" + " text, " +
                      "loan_app_guid" + " text, " +
                      "contact_id" + " text, " +
                      "contact_type" + " text, " +
                      "description" + " text, " +
                      "external_path" + " text, " +
                      "timestamp" + " text, " +
                      "sent_timestamp" + " text, " +
                      "assignment_id" + " text, " +
                      "loan_doc_folder_guid" + " text, " +
                      "loan_doc_guid" + " text, " +
                      "is_rejected" + " integer, " +
                      "folder_name" + " text" +
                      ");")
    }

    // Adds every column that a table created by an older schema version is missing.
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
      db?.let {
        // Reads the column layout from a query result rather than relying on oldVersion, so the
        // checks work whatever version the table came from.
        val c = db.rawQuery("SELECT * FROM saveddocs", null)
        var hasLoanGuid = false
        var hasLoanAppGuid = false
        var hasPath = false
        var hasSent = false
        var hasContactId = false
        var hasContactType = false
        var hasAssignId = false
        var hasFolderGuid = false
        var hasDocGuid = false
        var hasIsRejected = false
        var hasFolderName = false
        c?.use {
          // getColumnIndex returns -1 for a missing column. Index 0 is _id, the first column in
          // the created table, so > 0 still detects each column checked here.
          hasLoanGuid = c.getColumnIndex("loan_id") > 0
          hasLoanAppGuid = c.getColumnIndex("loan_app_guid") > 0
          hasPath = c.getColumnIndex("external_path") > 0
          hasSent = c.getColumnIndex("sent_timestamp") > 0
          hasContactId = c.getColumnIndex("contact_id") > 0
          hasContactType = c.getColumnIndex("contact_type") > 0
          hasAssignId = c.getColumnIndex("assignment_id") > 0
          hasFolderGuid = c.getColumnIndex("loan_doc_folder_guid") > 0
          hasDocGuid = c.getColumnIndex("loan_doc_guid") > 0
          hasIsRejected = c.getColumnIndex("is_rejected") > 0
          hasFolderName = c.getColumnIndex("folder_name") > 0
        }

        if (!hasLoanGuid) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_id TEXT")
        }
        if (!hasLoanAppGuid) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_app_guid TEXT")
        }
        if (!hasPath) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN external_path TEXT")
        }

        if (!hasSent) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN sent_timestamp TEXT")
          // Rows that existed before this column are stamped with the current time, so they do not
          // match the unsent queries, which look for an empty sent_timestamp.
          db.execSQL("UPDATE saveddocs SET sent_timestamp = ${System.currentTimeMillis()}")
        }
        if (!hasContactId) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN contact_id TEXT")
        }
        if (!hasContactType) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN contact_type TEXT")
        }
        if (!hasAssignId) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN assignment_id TEXT")
        }
        if (!hasFolderGuid) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_doc_folder_guid TEXT")
        }
        if (!hasDocGuid) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN loan_doc_guid TEXT")
        }
        if (!hasIsRejected) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN is_rejected INTEGER")
        }
        if (!hasFolderName) {
          db.execSQL("ALTER TABLE saveddocs ADD COLUMN folder_name TEXT")
        }
      }
    }

    fun queryById(id: Long): Document {
      val cursor: Cursor = readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE _id=?",
                                                     arrayOf(id.toString()))
      // use closes the cursor even if building the Document throws.
      return cursor.use { readFirst(cursor) }
    }

    fun readFirst(cursor: Cursor): Document {
      // Reads only the first row; queryById matches at most one, because _id is the primary key.
      cursor.moveToFirst()
      return Document(cursor)
    }

    fun queryAll(): List<Document> {
      val cursor: Cursor = readableDatabase.rawQuery("SELECT * FROM saveddocs", null)
      return cursor.use { readAll(cursor) }
    }

    /**
     * Exactly one query runs, and the first non-null id wins, so when both are given loan_id is
     * ignored. Rows whose sent_timestamp is NULL do not match =''.
     */
    fun queryUnsent(loanAppGuid: String?, loanGuid: String?): List<Document> {
      // Each branch returns from the function directly, so the elvis chain reaches the next branch
      // only when the id before it is null.
      loanAppGuid?.let {
        val cursor: Cursor = readableDatabase.rawQuery(
            "SELECT * FROM saveddocs WHERE sent_timestamp=''" +
                " AND loan_app_guid=?",
            arrayOf(loanAppGuid))
        return cursor.use { readAll(cursor) }
      } ?: loanGuid?.let {
        val cursor: Cursor = readableDatabase.rawQuery(
            "SELECT * FROM saveddocs WHERE sent_timestamp=''" +
                " AND loan_id=?",
            arrayOf(loanGuid))
        return cursor.use { readAll(cursor) }
      } ?: run {
        val cursor: Cursor = readableDatabase.rawQuery("SELECT * FROM saveddocs WHERE sent_timestamp=''", arrayOf())
        return cursor.use { readAll(cursor) }
      }
    }

    /**
     * Uses the same precedence as queryUnsent, with loan_doc_folder_guid always required.
     */
    fun queryUnsentInFolder(guid: String, loanAppGuid: String?, loanGuid: String?): List<Document> {
      loanAppGuid?.let {
        val cursor: Cursor = readableDatabase.rawQuery(
            "SELECT * FROM saveddocs" +
                " WHERE loan_doc_folder_guid=?" +
                " AND sent_timestamp=''" +
                " AND loan_app_guid=?",
            arrayOf(guid, loanAppGuid))
        return cursor.use { readAll(cursor) }
      } ?: loanGuid?.let {
        val cursor: Cursor = readableDatabase.rawQuery(
            "SELECT * FROM saveddocs" +
                " WHERE loan_doc_folder_guid=?" +
                " AND sent_timestamp=''" +
                " AND loan_id=?",
            arrayOf(guid, loanGuid))
        return cursor.use { readAll(cursor) }
      } ?: run {
        val cursor: Cursor = readableDatabase.rawQuery(
            "SELECT * FROM saveddocs" +
                " WHERE loan_doc_folder_guid=?" +
                " AND sent_timestamp=''",
            arrayOf(guid))
        return cursor.use { readAll(cursor) }
      }
    }

    fun queryByLoan(guid: String): List<Document> {
      val cursor: Cursor = readableDatabase.rawQuery("SELECT * FROM saveddocs" +
                                                         " WHERE loan_id=?",
                                                     arrayOf(guid))
      return cursor.use { readAll(cursor) }
    }

    fun queryByLoanApp(guid: String): List<Document> {
      val cursor: Cursor = readableDatabase.rawQuery("SELECT * FROM saveddocs" +
                                                         " WHERE loan_app_guid=?",
                                                     arrayOf(guid))
      return cursor.use { readAll(cursor) }
    }

    fun insertDoc(docData: Document): Document {
      val db = writableDatabase
      // insert returns the new row id, or -1 on failure, and that value becomes the document's id.
      docData.id = (db.insert("saveddocs", null, docData.toContentValues()))
      return docData
    }

    fun readAll(cursor: Cursor): List<Document> {
      val docs = ArrayList<Document>()
      // moveToNext starts from before the first row, so it visits every row; an empty result
      // yields an empty list.
      while (cursor.moveToNext()) {
        docs.add(Document(cursor))
      }
      return docs
    }
  }
}
