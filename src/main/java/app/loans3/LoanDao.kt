/*
 * Declares the Room queries over the Loan table that LoanCache calls; each row is keyed by an id
 * string and tagged with an integer type taken from LoanEntityType ids. On a key conflict, inserts
 * replace the existing row. LiveData queries emit again whenever the table changes.
 * getLoansByTypes and the insert and delete methods run synchronously on the caller's thread.
 */
package app.loans3

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.loan.LoanEntity
import io.reactivex.Maybe

@Dao
interface LoanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLoan(loan: LoanEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLoans(loan: List<LoanEntity>)

    @Query("SELECT * FROM Loan WHERE id = :guid AND type = :type")
    fun getLoanById(guid: String, type: Int): Maybe<LoanEntity>

    @Query("SELECT * FROM Loan WHERE type IN (:types)")
    fun getLiveLoansByTypes(types: List<Int>): LiveData<List<LoanEntity>>

    @Query("SELECT * FROM Loan WHERE type = :type")
    fun getLoansByType(type: Int): LiveData<List<LoanEntity>>

    @Query("SELECT * FROM Loan WHERE type IN (:types)")
    fun getLoansByTypes(types: List<Int>): List<LoanEntity>

    /**
     * The four lowercased columns are joined without separators, so a pattern can match across
     * fields: "%annlee%" matches firstName "Ann" followed by lastName "Lee". In SQLite, || with
     * NULL gives NULL, so a row where any of these columns is null never matches.
     */
    @Query("SELECT * FROM Loan WHERE type IN (:types) AND lower(firstName) || lower(lastName) || lower(email) || lower(employer) LIKE :query COLLATE NOCASE")
    fun searchByTypes(query:String, types: List<Int>): LiveData<List<LoanEntity>>

    /**
     * This matches on id only, so rows of every type that share the id are removed.
     */
    @Query("DELETE FROM Loan WHERE id = :id")
    fun delete(id: String)

    @Query("SELECT * FROM Loan WHERE type = :type AND lower(firstName) || lower(lastName) || lower(email) || lower(employer) LIKE :query COLLATE NOCASE")
    fun searchByType(query:String, type: Int): LiveData<List<LoanEntity>>

    @Query("DELETE FROM Loan WHERE type = :type")
    fun deleteByType(type: Int)

    @Query("DELETE FROM Loan WHERE type IN (:types)")
    fun deleteByTypes(types: List<Int>)

    @Query("DELETE FROM Loan")
    fun deleteAll()
}
