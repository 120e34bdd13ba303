/*
 * Lets callers store and read AbstractLoan models while the Room LoanDao stores LoanEntity rows.
 * Writes wrap each loan in a LoanEntity built with -1 and the loan, and go through the DAO's
 * REPLACE inserts. Reads map rows back through abstractLoan, and LiveData reads keep only LoanApp
 * or Loan instances. insertLoan, deleteLoan and the Async methods run their DAO work on the RxJava
 * io scheduler. saveLoans, saveResponse, deleteByTypes and getAbstractLoans run on the caller's
 * thread. LOAN and REMOTE_LOAN rows are read, searched and replaced together as the loan list.
 */
package app.loans3

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.loan.AbstractLoan
import app.loan.AllLoans
import app.loan.Loan
import app.loan.LoanApp
import app.loan.LoanEntity
import app.loan.LoanEntityType
import app.loan.LoanReference
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoanCache @Inject constructor(private val loansDAO: LoanDao) {

    /**
     * The Maybe emits the same loan object it was given, once the row is written, and only after
     * someone subscribes.
     */
    fun <T : AbstractLoan> insertLoan(loan: T): Maybe<T> = Maybe.fromCallable { loansDAO.insertLoan(toEntity(loan)); loan }.subscribeOn(Schedulers.io())

    fun saveLoans(loans: List<AbstractLoan>) {
        loansDAO.insertLoans(loans.toEntities())
    }

    /**
     * map runs saveResponse on the io thread, and ignoreElement drops its Unit result, so the
     * subscriber sees only completion or the DAO's error.
     */
    fun saveResponseAsync(response: AllLoans): Completable = Single.just(response).subscribeOn(Schedulers.io())
        .map { saveResponse(it) }.ignoreElement()

    /**
     * Deleting both loan types before inserting removes loans that are missing from the response.
     * Loan-app rows are left untouched.
     */
    fun saveResponse(response: AllLoans) {
        loansDAO.deleteByTypes(listOf(LoanEntityType.LOAN.id, LoanEntityType.REMOTE_LOAN.id))
        loansDAO.insertLoans(response.loans.toEntities())
        loansDAO.insertLoans(response.remoteLoans.toEntities())
    }

    /**
     * A blank query, either empty or only whitespace, returns the full loan-app list instead of
     * running a LIKE search.
     */
    fun searchLoanApps(query: String): LiveData<List<LoanApp>> = if (query.isNotBlank()) {
        loansDAO.searchByType(query.toSearchPattern(), LoanEntityType.LOAN_APP.id).mapLoanApps()
    } else {
        getLoanApps()
    }

    /**
     * For example, "Ann Lee" becomes "%ann%lee%", which the DAO matches against the joined,
     * lowercased name, email and employer columns.
     */
    fun searchLoans(query: String): LiveData<List<Loan>> = if (query.isNotBlank()) {
        loansDAO.searchByTypes(query.toSearchPattern(), listOf(LoanEntityType.LOAN.id,
            LoanEntityType.REMOTE_LOAN.id)).mapLoans()
    } else {
        getLoans()
    }

    /**
     * Rows are deleted by guid alone, whatever their type. onErrorComplete turns any DAO error
     * into normal completion.
     */
    fun deleteLoan(id: LoanReference): Completable = Completable.create { loansDAO.delete(id.guid); it.onComplete() }.subscribeOn(Schedulers.io()).onErrorComplete()

    /**
     * Passing null makes clearAsync delete every type.
     */
    fun clear() = clearAsync(null)

    /**
     * The Completable is subscribed here and its errors are dropped, so callers cannot observe
     * when the delete finishes or whether it failed.
     */
    fun clearAsync(type: LoanEntityType?) {
        Completable.fromAction {
            if (type == null) {
                loansDAO.deleteAll()
            } else  {
                loansDAO.deleteByType(type.id)
            }}.subscribeOn(Schedulers.io()).onErrorComplete().subscribe()
    }

    fun deleteByTypes(types: List<LoanEntityType>) {
        loansDAO.deleteByTypes(types.map { it.id })
    }

    // Wraps the query in LIKE wildcards and lets spaces match anything
    private fun String.toSearchPattern() = "%$this%".replace(' ', '%').lowercase()

    /**
     * The lookup needs both the guid and the reference's loanType id. If no row matches, the Maybe
     * completes empty.
     */
    fun getLoan(id: LoanReference): Maybe<AbstractLoan> = loansDAO.getLoanById(id.guid, id.loanType.id).toAbstractLoans()
    fun getLoanApps(): LiveData<List<LoanApp>> = loansDAO.getLoansByType(LoanEntityType.LOAN_APP.id).mapLoanApps()
    fun getLoans(): LiveData<List<Loan>> = loansDAO.getLiveLoansByTypes(listOf(LoanEntityType.LOAN.id, LoanEntityType.REMOTE_LOAN.id)).mapLoans()

    /**
     * This read blocks the calling thread, unlike the LiveData getters.
     */
    fun getAbstractLoans(types: List<LoanEntityType>): List<AbstractLoan> = loansDAO.getLoansByTypes(types.map { it.id }).extract()

    fun saveLoansAsync(loans: List<AbstractLoan>): Completable = Single.just(loans).subscribeOn(Schedulers.io())
        .map { saveLoans(it)} .ignoreElement()

    private fun Maybe<LoanEntity>.toAbstractLoans(): Maybe<AbstractLoan> = map(LoanEntity::abstractLoan)

    private fun List<LoanEntity>.extract(): List<AbstractLoan> = map { it.abstractLoan }

    /**
     * Rows whose abstractLoan is not a LoanApp are dropped, so the list can be shorter than the
     * query result.
     */
    private fun LiveData<List<LoanEntity>>.mapLoanApps(): LiveData<List<LoanApp>> =
        map { it.extract().filterIsInstance(LoanApp::class.java) }
    private fun LiveData<List<LoanEntity>>.mapLoans(): LiveData<List<Loan>> = map { it.extract()
            .filterIsInstance(Loan::class.java) }

    private fun List<AbstractLoan>.toEntities() = map { toEntity(it) }

    private fun toEntity(loan: AbstractLoan): LoanEntity = LoanEntity(-1, loan)
}
