/*
 * Holds the state for a loan bottom sheet: the loan summary, its dynamic letters, and two count
 * and text pairs. reload runs a GraphQL query on the main dispatcher. When that query returns a
 * loan, reload also subscribes to the repository's fetchLoan stream, and each summary it emits
 * fills the counts and texts through applySummary. getDynamicLetters runs a separate query and
 * maps its entries to DynamicLetter objects. Both text fields show the ellipsis string until the
 * first summary arrives.
 */
package app.dialog

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.json2.LiveDataUtils
import app.json2.tryLaunch
import app.loan.CombinedLoanRequests
import app.loan.DynamicLetter
import app.loan.Loan
import app.loan.LoanSummaryMapper
import app.loan.LoanReference
import app.loans.LoanRepository as LoanRequestUtils
import app.loans3.LoanRepository2
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.s__27013.R
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import javax.inject.Inject
import unnamed.BottomSheetLoanQuery
import unnamed.DynamicLettersForLoanQuery

class LoanBottomSheetViewModel(app: Application)
    : SNBaseViewModel(app) {

    init {
        // The lateinit repositories are filled here during construction, so they are set before
        // any public method can use them.
        GlobalApplication.component.inject(this)
    }

    @Inject
    lateinit var loansRepository: LoanRepository2

    @Inject
    lateinit var loanRequestUtils: LoanRequestUtils

    private val loanMutable = MutableLiveData<Loan?>()

    val lettersMutable = MutableLiveData<List<DynamicLetter>?>()

    private val firstCountMutable: MutableLiveData<Int> = MutableLiveData()
    private val secondCount: MutableLiveData<Int> = MutableLiveData()

    /**
     * Each call returns a new LiveData already holding the ellipsis string, so the two texts are
     * independent placeholders.
     */
    private fun createLoadingText(): MutableLiveData<String> {
        val liveData = MutableLiveData<String>()
        val llc = app.getString(R.string.ellipsis)
        liveData.value = llc
        return liveData
    }

    /**
     * These initializers run after the init block above, because Kotlin runs initializers and init
     * blocks in declaration order.
     */
    private val firstTextMutable = createLoadingText()
    private val secondTextMutable = createLoadingText()

    val loan: LiveData<Loan?> get() = loanMutable

    val letters: LiveData<List<DynamicLetter>?> get() = lettersMutable

    val firstCount: LiveData<Int> get() = firstCountMutable

    /**
     * See [CombinedLoanRequests.countPagesForUser]
     */
    val firstText: LiveData<String> get() = firstTextMutable


    /**
     * See [CombinedLoanRequests.countPagesForOther]
     */
    val secondText: LiveData<String> get() = secondTextMutable

    /**
     * Both texts use the basic_divided_count format with a page count and an item count. Every
     * count is computed with the same isAppUser flag, so the user and the other totals follow the
     * same permission.
     */
    private fun applySummary(summary: CombinedLoanRequests) {
        LiveDataUtils.setValueSafe(firstCountMutable, summary.remainingUserAssignments())
        LiveDataUtils.setValueSafe(secondCount, summary.remainingOtherAssignments())

        LiveDataUtils.setValueSafe(firstTextMutable, app.getString(
            R.string.basic_divided_count,
            summary.countPagesForUser(userPermissions.isAppUser()),
            summary.countItemsForUser(userPermissions.isAppUser())
        ))

        LiveDataUtils.setValueSafe(secondTextMutable, app.getString(
            R.string.basic_divided_count,
            summary.countPagesForOther(userPermissions.isAppUser()),
            summary.countItemsForOther(userPermissions.isAppUser())
        ))
    }

    /**
     * Each call adds a new subscription to the view model's disposables; earlier ones are not
     * cancelled here. Errors are only logged, so the counts and texts keep their last values.
     */
    private fun subscribeToLoan(loanID: LoanReference, forceReload: Boolean) {
        val summary = loanRequestUtils.fetchLoan(loanID, forceReload)
        val disposable = summary.subscribe(
            {
                applySummary(it)
            },
            {
                Timber.e(it)
            }
        )
        addDisposable(disposable)
    }

    fun getDynamicLetters(loanID: LoanReference?) {
        // A null ID returns without querying, and letters keep whatever they held before.
        if (loanID == null) {
            return
        }

        tryLaunch(Dispatchers.Main, {
            val response = snServiceProvider.graphqlClient.query(
                DynamicLettersForLoanQuery(loanID.guid)
            ).await()

            // Missing type code, description, notes, id and label become empty strings. If data or
            // entries is null, the whole list is null and observers receive null.
            val list = response.data?.entries?.map { program ->
                DynamicLetter(
                    program.type?.code ?: "",
                    program.formName,
                    program.createdAt,
                    program.updatedAt,
                    program.description ?: "",
                    program.notes ?: "",
                    program.id ?: "",
                    program.label ?: ""
                )
            }

            LiveDataUtils.setValueSafe(lettersMutable, list)
        }, {
            handleError(it)
        })
    }

    fun reload(loanID: LoanReference, forceReload: Boolean) {
        // The summary subscription starts only when the query returns a loan, so a missing loan
        // leaves the counts and texts untouched.
        tryLaunch(Dispatchers.Main, {
            val response = snServiceProvider.graphqlClient.query(
                BottomSheetLoanQuery(
                    Input.optional(loanID.guid)
                )
            ).await()

            // This uses plain let rather than ?.let, so the block also runs for a null loan and
            // yields null explicitly.
            val loan = response.data?.loan.let {
                if (it != null) {
                    subscribeToLoan(loanID, forceReload)

                    // The credit state may be null here, because it is read through optional
                    // chaining.
                    LoanSummaryMapper(
                        it.fragments.bottomSheetLoanFragment,
                        response.data?.creditState?.state,
                        response.data?.creditReports
                    )
                } else null
            }

            LiveDataUtils.setValueSafe(loanMutable, loan)
        }, {
            // On failure the loan is cleared to null. In contrast, getDynamicLetters passes its
            // errors to handleError and leaves the letters unchanged.
            Timber.e(it)
            LiveDataUtils.setValueSafe(loanMutable, null)
        })
    }
}
