/*
 * Loads one loan, turns its borrower pairs into a list of selectable borrowers, and sends custom
 * form requests for the borrowers the user picks. loadLoan must run first: it stores the form type
 * and loan reference that submitRequests reads later. It then publishes the borrower list through
 * a LiveData that screens observe. Loan lookup chains memory, disk and network sources and stops
 * at the first loan found. Results come back on the main thread. The subscription is registered
 * with the base view model's disposables.
 */
package app.loanform

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.s__27013.R
import extensions.logSuccess
import extensions.toMaybe
import extensions.updateValue
import app.forms.FormRequestRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.loan.AbstractLoan
import app.loan.BorrowerPair
import app.loan.Loan
import app.loan.LoanBorrower
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loans3.CachedLoanFilter
import app.loans3.LastLoanSaver
import app.loans3.LoanFilterPredicate
import app.loans3.LoanRepository2
import app.prefs.AppPrefKey
import timber.log.Timber
import app.menu.AppMessenger

class CustomFormRequestsViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject lateinit var customFormRequestsRepository: FormRequestRepository
    @Inject lateinit var loansRepository: LoanRepository2
    @Inject lateinit var toaster: AppMessenger

    /**
     * Set by loadLoan. Reading it before that call throws, because it is lateinit.
     */
    private lateinit var loanID: LoanReference

    /**
     * One entry per borrower or co-borrower across all pairs, in pair order. It is null until the
     * first loan arrives.
     */
    private val selectedBorrowers = MutableLiveData<List<SelectedBorrower>>()

    /**
     * Set by loadLoan. submitRequests reads its formType, so it also throws if loadLoan has not
     * run.
     */
    lateinit var formType: AllowableCustomFormRequest

    data class SelectedBorrower(val pairID: String,
                                 val isCoBorrower: Boolean,
                                 val borrower: LoanBorrower)

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Flattens every pair into entries and replaces the whole list. Example: three pairs, one of
     * which has no co-borrower, yield five entries.
     */
    private fun onLoanRetrieved(loan: Loan) {
        val selectedBorrowerList = mutableListOf<SelectedBorrower>()
        for (borrowerPair in loan.borrowerPairs) {
            selectedBorrowerList.addAll(buildSelectedBorrowers(borrowerPair))
        }
        selectedBorrowers.updateValue(selectedBorrowerList)
    }

    private fun showRequestsSent() {
        toaster.showToast(app.getString(R.string.requests_sent))
    }

    /**
     * Adds the borrower first and then the co-borrower, skipping whichever is null. Both entries
     * share the pair id, and a null pair id becomes an empty string.
     */
    private fun buildSelectedBorrowers(pair: BorrowerPair): List<SelectedBorrower> {
        val selectedBorrowers = mutableListOf<SelectedBorrower>()
        pair.borrower?.let {
            selectedBorrowers.add(SelectedBorrower(
                    pair.pairId.orEmpty(),
                    isCoBorrower = false,
                    borrower = it))
        }

        pair.coBorrower?.let {
            selectedBorrowers.add(SelectedBorrower(
                    pair.pairId.orEmpty(),
                    isCoBorrower = true,
                    borrower = it))
        }

        return selectedBorrowers
    }

    fun getSelectedCount(): Int {
        // Returns 0 until a loan has been loaded.
        return selectedBorrowers.value?.size ?: 0;
    }

    fun getSelectedBorrowers(): List<SelectedBorrower> {
        return selectedBorrowers.value ?: emptyList()
    }

    fun loadLoan(formType: AllowableCustomFormRequest, loanID: LoanReference) {
        this.formType = formType
        this.loanID = loanID

        // Sources are tried in order: memory, disk, network; the first loan found wins
        val observables: MutableList<Maybe<out AbstractLoan>> = mutableListOf()
        // A reference without a guid falls back to the last loan guid saved in preferences.
        val loanToRetrieve = if (loanID.hasGuid()) loanID else LoanReference(LoanEntityType.LOAN, loansRepository.prefs.getString(
                AppPrefKey.LAST_LOAN_GUID) ?: "")
        // The memory and disk sources are filtered by the loan predicates. The disk source copies
        // any hit into the memory cache, so the next lookup is served from memory.
        val inMemoryFiltered = this.loansRepository.inMemoryLoanCache.get(loanToRetrieve.guid).toMaybe()
                .filter(LoanFilterPredicate(false, loansRepository))
        observables.add(inMemoryFiltered.logSuccess("LOAN_RETRIEVED", "FROM MEMORY"))
        val diskFiltered = Maybe.just(loanToRetrieve)
                .filter(CachedLoanFilter(false, loansRepository))
                .flatMap(this.loansRepository.cache::getLoan)
                .doOnSuccess(this.loansRepository.inMemoryLoanCache::put)
        observables.add(diskFiltered.logSuccess( "LOAN_RETRIEVED", "FROM DISK"))
        observables.add(this.loansRepository.fetchLoan(loanToRetrieve).logSuccess( "LOAN_RETRIEVED", "FROM NETWORK"))

        // Maybe.concat subscribes to the sources one after another. firstElement stops at the
        // first Loan, so the disk and network sources are skipped after a memory hit. Results that
        // are AbstractLoan but not Loan are dropped. Errors are only logged, which leaves the
        // borrower list unchanged.
        val disposable = Maybe.concat(observables).filter { it is Loan }.cast(Loan::class.java).firstElement().doOnSuccess(LastLoanSaver(loansRepository)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( { loan -> onLoanRetrieved(loan) }, { Timber.e(it) } )
        addDisposable(disposable)
    }

    fun observeSelectedBorrowers(lifecycleOwner: LifecycleOwner, observer: Observer<List<SelectedBorrower>>) {
        selectedBorrowers.observe(lifecycleOwner, observer)
    }

    /**
     * Collects the chosen borrowers' guids and passes them, with the form type and loan reference,
     * to the repository's deleteForms. Nothing runs until the caller subscribes. The toast shows
     * only when the Completable finishes without error.
     */
    fun submitRequests(selected: List<SelectedBorrower>): Completable {
        val borrowerGuids = selected.map {
            it.borrower.loanBorrowerGuid
        }.toTypedArray()
        val formType = this.formType.formType

        val formRequestDisposable =  customFormRequestsRepository
                .deleteForms(formType, loanID, borrowerGuids)
                .doOnComplete {
                    showRequestsSent()
                }

        return formRequestDisposable
    }

    /**
     * Returns null for a negative or too-large index, or when no loan has been loaded yet.
     */
    fun getSelectedBorrower(index: Int): SelectedBorrower? {
        val borrowers = selectedBorrowers.value
        if (borrowers != null && index > -1 && index < borrowers.size ) {
            return borrowers[index]
        }
        return null
    }
}
