/*
 * Reads and writes disclosure packages with hand-written SQL on the given Room database,
 * serializing each package through DisclosurePackageJson. store writes a batch, loadPackages
 * returns a deferred query of one loan's packages, and clear empties the table.
 */
package app.disclosure

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import io.reactivex.Maybe

/**
 * The disclosure_packages table of SNDatabase (the implementation Room would generate for
 * DisclosurePackageStore): each package kept as JSON, keyed by its guid, found by its loan.
 */
class DisclosurePackageDaoImpl(private val database: RoomDatabase) : DisclosurePackageStore {

    /**
     * The whole list is one transaction, so if serializing or inserting any package throws, none
     * of the batch stays; a row whose guid is already stored is replaced.
     */
    override fun store(list: List<DisclosurePackageEntity>) {
        database.runInTransaction(Runnable {
            val statement = database.compileStatement(
                "INSERT OR REPLACE INTO disclosure_packages (package_data, guid, loan_guid) VALUES (?,?,?)"
            )
            list.forEach { entity ->
                statement.bindString(1, DisclosurePackageJson.toJson(entity.disclosurePackage))
                statement.bindString(2, entity.guid)
                val loanGuid = entity.loanGuid
                // A package with no loan is stored with NULL, and loadPackages' equality test
                // never matches it.
                if (loanGuid == null) statement.bindNull(3) else statement.bindString(3, loanGuid)
                statement.executeInsert()
            }
        })
    }

    /**
     * The query runs on each subscription, on the subscribing thread; a loan with no packages
     * emits an empty list rather than completing empty.
     */
    override fun loadPackages(loanId: String): Maybe<List<DisclosurePackageEntity>> = Maybe.fromCallable {
        val query = RoomSQLiteQuery.acquire("SELECT package_data FROM disclosure_packages WHERE loan_guid = ?", 1)
        query.bindString(1, loanId)
        val cursor = database.query(query)
        try {
            val out = ArrayList<DisclosurePackageEntity>(cursor.count)
            while (cursor.moveToNext()) {
                out.add(DisclosurePackageEntity(DisclosurePackageJson.fromJson(cursor.getString(0))))
            }
            out
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun clear() {
        database.runInTransaction(Runnable {
            database.compileStatement("DELETE FROM disclosure_packages").executeUpdateDelete()
        })
    }
}
