/*
 * Holds the state for a loan details screen. The four query methods fetch one GraphQL page for the
 * ids set on the view model beforehand, map it to LoanDetailItem rows and publish them through one
 * shared docs LiveData, so whichever query finishes last decides what is shown. insertDocsAfter
 * and removeDocsById edit that same list locally by copying it, changing the copy and publishing
 * it again. Borrower context is read from and written to BorrowerContextRepository, checked
 * against the server, and mirrored in currentBorrowerContext and contextValid.
 */
package app.adapters

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import com.ralmetia.loans.client.res.R

import app.loan.LoanDetailItem
import app.loans.LoanRepository
import app.loans3.LoanAppsRepository
import app.menu.AppMessenger
import app.json2.tryLaunch
import app.json2.setValueSafe as updateValue
import app.json2.refresh
import app.mapper.toBorrowerContext
import app.mapper.mapCompactPage
import app.mapper.mapGroupPage
import app.mapper.mapLoanDetailsPage
import app.mapper.mapUploadButtons

import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.toInput

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import timber.log.Timber
import kotlinx.coroutines.launch

import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.rx2.await

import unnamed.BorrowerContextCheckQuery
import unnamed.LoanDetailsLoanDocFolderQuery
import unnamed.LoanDetailsLoanDocumentsQuery
import unnamed.LoanDetailsLoanProgressQuery
import unnamed.LoanDetailsQuery

import kotlin.collections.ArrayList

class NewLoanDetailsViewModel(
    app: Application
) : SNBaseViewModel(app) {
    /**
     * These ids are read when a query method runs, so they must be assigned before calling
     * getLoanDetails, getLoanProgress, getDocsInFolder or getRequestedDocs.
     */
    var loanId: String? = null
    var borrowerId: String? = null
    var loanAppId: String? = null
    var folderId: String? = null
    @Inject lateinit var loanAppsRepository: LoanAppsRepository
    @Inject lateinit var loanRequestUtils: LoanRepository
    @Inject lateinit var toaster: AppMessenger

    /**
     * Runs during construction, before any method can be called, so the lateinit repositories and
     * messenger are set by the time they are used.
     */
    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Single list shared by every page query and by the local insert and remove edits; only this
     * class writes it, while observers get the read-only docsLiveData.
     */
    private val docs = MutableLiveData<List<LoanDetailItem>>()
    val docsLiveData: LiveData<List<LoanDetailItem>> = docs

    val folderRemoved = MutableLiveData<Boolean>()
    val renamedFolderName = MutableLiveData<String>()
    val borrowerRepository = BorrowerContextRepository.getRepository(app)

    val contextValid: MutableLiveData<Boolean> = MutableLiveData()
    val currentBorrowerContext: MutableLiveData<BorrowerContext> = MutableLiveData()

    fun updateStoredLoansAndLoanApps() {
        if (userPermissions.isLoggedIn()) {
            // The sync is awaited first so getMultiLoanApps runs only after it finishes; nothing
            // is started when the user is not logged in.
            async(Dispatchers.Default) {
                loanAppsRepository.syncLoanApp().await()
                loanAppsRepository.getMultiLoanApps()
            }
        }
    }

    fun checkValidBorrowerContext() {
        async {
            // Only the argument matching the current context type gets its guid: a LOAN context
            // with guid g sends g second and leaves the third absent, while no current context
            // leaves both absent.
            val checkContextResponse = snServiceProvider.graphqlClient.query(
                BorrowerContextCheckQuery(
                    userPermissions.user.guid.toInput(),
                    if (currentBorrowerContext.value?.contextType == BorrowerContext.ContextType.LOAN)
                        (currentBorrowerContext.value?.guid ?: "").toInput() else Input.absent(),
                    if (currentBorrowerContext.value?.contextType == BorrowerContext.ContextType.LOAN_APP)
                        (currentBorrowerContext.value?.guid ?: "").toInput() else Input.absent()
                )
            ).await()

            val context = toBorrowerContext(checkContextResponse)

            // A null mapping marks the context invalid and leaves the stored one alone; otherwise
            // the repository and currentBorrowerContext are updated before contextValid turns
            // true, so an observer of contextValid can read the new context.
            if (context == null) {
                contextValid.updateValue(false)
            } else {
                borrowerRepository.updateBorrowerContext(context)
                currentBorrowerContext.updateValue(context)
                contextValid.updateValue(true)
            }
        }
    }

    fun getBorrowerContext() {
        async {
            // collectLatest keeps collecting for the life of the coroutine and drops the handling
            // of an older value when a newer one arrives.
            borrowerRepository.borrowerContextFlow.collectLatest(
                BorrowerContextCollector(this@NewLoanDetailsViewModel)
            )
        }
    }

    fun updateBorrowerContext(borrowerContext: BorrowerContext) {
        // Writes only to the repository; currentBorrowerContext is not set here directly.
        launch {
            borrowerRepository.updateBorrowerContext(borrowerContext)
        }
    }

    fun getLoanDetails() {
        tryLaunch(Dispatchers.IO, {
            docs.updateValue(
                snServiceProvider.graphqlClient.query(
                    LoanDetailsQuery(
                        loanGuid = Input.optional<String?>(loanId),
                        loanAppGuid = Input.optional<String?>(loanAppId),
                        appUserGuid = Input.optional<String?>(borrowerId)
                    )
                ).await().mapLoanDetailsPage()
            )
        }, { t ->
            handleError(t)
            // Clearing to an empty list means observers see no rows rather than the previous page
            // after a failed load; the three query methods below do the same.
            docs.updateValue(listOf())
            docs.refresh()
        })
    }

    fun getLoanProgress() {
        tryLaunch(Dispatchers.IO, {
            docs.updateValue(
                snServiceProvider.graphqlClient.query(
                    LoanDetailsLoanProgressQuery(
                        loanGuid = loanId.toInput(),
                        appUserGuid = (borrowerId ?: "").toInput()
                    )
                ).await().mapCompactPage()
            )
        }, { t ->
            handleError(t)
            docs.updateValue(listOf())
            docs.refresh()
        })
    }

    fun getDocsInFolder() {
        tryLaunch(Dispatchers.IO, {
            docs.updateValue(
                snServiceProvider.graphqlClient.query(
                    LoanDetailsLoanDocFolderQuery(
                        loanDocFolderGuid = folderId.toInput(),
                        loanGuid = loanId.toInput(),
                        appUserGuid = borrowerId.toInput(),
                        loanAppGuid = loanAppId.toInput()
                    )
                ).await().mapGroupPage()
            )
        }, { t ->
            handleError(t)
            docs.updateValue(listOf())
            docs.refresh()
        })
    }

    fun getRequestedDocs() {
        tryLaunch(Dispatchers.IO, {
            docs.updateValue(
                snServiceProvider.graphqlClient.query(
                    LoanDetailsLoanDocumentsQuery(
                        loanGuid = loanId.toInput(),
                        appUserGuid = (borrowerId ?: "").toInput()
                    )
                ).await().mapUploadButtons()
            )
        }, { t ->
            handleError(t)
            docs.updateValue(listOf())
            docs.refresh()
        })
    }

    fun insertDocsAfter(id: String, list: List<LoanDetailItem>) {
        // Works on a copy: with rows [a, b, c] and id matching b, indexOf gives 1, so the new rows
        // go in at index 2, between b and c.
        ArrayList<LoanDetailItem>().let {
            it.addAll(docs.value ?: listOf())
            // Insert right after the matching item, or at the start when none matches
            it.addAll(it.indexOf(it.firstOrNull { item -> item.id == id }) + 1, list)
            docs.updateValue(it)
            docs.refresh()
        }
    }

    fun removeDocsById(id: String) {
        ArrayList<LoanDetailItem>().let {
            it.addAll(docs.value ?: listOf())
            // Rows selected by NameMatchPredicate(id) are dropped from the copy, and docs only
            // changes when the copy is published.
            it.removeAll(NameMatchPredicate(id))
            docs.updateValue(it)
            docs.refresh()
        }
    }

    fun renameDocFolder(name: String) {
        tryLaunch(Dispatchers.IO, {
            // A null folderId is sent as an empty string; renamedFolderName is set only after the
            // call completes without throwing.
            loanRequestUtils.createDocFolder(folderId ?: "", name).await()
            renamedFolderName.updateValue(name)
        }, {
            Timber.e(it)
            toaster.showToast(app.getString(R.string.problem_renaming_folder))
        })
    }

    fun removeDocFolder() {
        tryLaunch(Dispatchers.IO, {
            // folderRemoved becomes true only once the delete completes; a failure is logged and
            // shown as a toast instead.
            loanRequestUtils.deleteDocFolder(folderId ?: "").await()
            folderRemoved.updateValue(true)
        }, {
            Timber.e(it)
            toaster.showToast(app.getString(R.string.problem_removing_folder))
        })
    }
}
