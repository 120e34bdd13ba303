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
import app.json2.updateValue
import app.json2.refresh
import app.mapper.mapBorrowerContext
import app.mapper.mapCompactPage
import app.mapper.mapGroupPage
import app.mapper.mapLoanDetailsPage
import app.mapper.mapUploadButtons

import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository

import f6.Input
import f6.toInput

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.g1_2
import kotlinx.coroutines.launch

import livedata.createLiveData

import m6.await
import nl.await

import unnamed.BorrowerContextCheckQuery
import unnamed.LoanDetailsLoanDocFolderQuery
import unnamed.LoanDetailsLoanDocumentsQuery
import unnamed.LoanDetailsLoanProgressQuery
import unnamed.LoanDetailsQuery

import kotlin.collections.ArrayList

/**
 * Loads the loan detail rows and manages the borrower context and the current doc folder for one
 * loan screen.
 */
class NewLoanDetailsViewModel(
    app: Application
) : SNBaseViewModel(app) {
    /**
     * These ids are read only when a query is built, so they must be set before the matching load
     * call.
     */
    var loanId: String? = null
    var borrowerId: String? = null
    var loanAppId: String? = null
    var folderId: String? = null
    @Inject lateinit var loanAppsRepository: LoanAppsRepository
    @Inject lateinit var loanRequestUtils: LoanRepository
    @Inject lateinit var toaster: AppMessenger

    /**
     * Injection runs here, before any method can touch the lateinit repositories or the messenger.
     */
    init {
        GlobalApplication.calcWebView.inject(this)
    }

    /**
     * All four loaders write to this one list, so whichever request finishes last decides what is
     * shown.
     */
    private val docs = MutableLiveData<List<LoanDetailItem>>()
    val docsLiveData: LiveData<List<LoanDetailItem>> = docs

    val folderRemoved = MutableLiveData<Boolean>()
    val renamedFolderName = MutableLiveData<String>()
    val borrowerRepository = BorrowerContextRepository.create(app)

    val contextValid: MutableLiveData<Boolean> = createLiveData()
    val currentBorrowerContext: MutableLiveData<BorrowerContext> = createLiveData()

    fun updateStoredLoansAndLoanApps() {
        // Nothing is synced when no user is signed in.
        if (userPermissions.isAuthenticated()) {
            async(g1_2.a()) {
                // The defaults sync is awaited first, so the loan apps are fetched after it
                // completes.
                loanAppsRepository.syncLoanApp().await()
                loanAppsRepository.getMultiLoanApps()
            }
        }
    }

    fun checkValidBorrowerContext() {
        async {
            // Only the guid matching the stored context type is sent; the other id is absent, and
            // with no stored context both are absent.
            val checkContextResponse = serviceProvider.apollo().query(
                BorrowerContextCheckQuery(
                    userPermissions.currentUser().guid.toInput(),
                    if (currentBorrowerContext.value?.contextType == BorrowerContext.ContextType.LOAN)
                        (currentBorrowerContext.value?.guid ?: "").toInput() else Input.absent(),
                    if (currentBorrowerContext.value?.contextType == BorrowerContext.ContextType.LOAN_APP)
                        (currentBorrowerContext.value?.guid ?: "").toInput() else Input.absent()
                )
            ).await()

            val context = checkContextResponse.mapBorrowerContext()

            // A response that maps to no context marks it invalid and leaves the stored context
            // unchanged.
            if (context == null) {
                contextValid.updateValue(false)
            } else {
                // The repository and the current context are updated before the valid flag, so
                // observers of contextValid already see the new context.
                borrowerRepository.updateBorrowerContext(context)
                currentBorrowerContext.updateValue(context)
                contextValid.updateValue(true)
            }
        }
    }

    fun getBorrowerContext() {
        async {
            // collectLatest suspends for as long as the flow emits, so this coroutine stays active
            // while the scope lives.
            borrowerRepository.borrowerContextFlow.collectLatest(
                BorrowerContextCollector(this@NewLoanDetailsViewModel)
            )
        }
    }

    fun updateBorrowerContext(borrowerContext: BorrowerContext) {
        launch {
            borrowerRepository.updateBorrowerContext(borrowerContext)
        }
    }

    fun getLoanDetails() {
        tryLaunch(g1_2.b(), {
            docs.updateValue(
                serviceProvider.apollo().query(
                    LoanDetailsQuery(
                        loanId.toInput(),
                        loanAppId.toInput(),
                        borrowerId.toInput()
                    )
                ).await().mapLoanDetailsPage()
            )
        }, { t ->
            handleError(t)
            // On failure the list is emptied, so no rows from an earlier load stay on screen.
            docs.updateValue(listOf())
            docs.refresh()
        })
    }

    fun getLoanProgress() {
        tryLaunch(g1_2.b(), {
            docs.updateValue(
                serviceProvider.apollo().query(
                    LoanDetailsLoanProgressQuery(
                        loanId.toInput(),
                        (loanAppId ?: "").toInput()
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
        tryLaunch(g1_2.b(), {
            docs.updateValue(
                serviceProvider.apollo().query(
                    LoanDetailsLoanDocFolderQuery(
                        folderId.toInput(),
                        loanId.toInput(),
                        borrowerId.toInput(),
                        loanAppId.toInput()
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
        tryLaunch(g1_2.b(), {
            docs.updateValue(
                serviceProvider.apollo().query(
                    LoanDetailsLoanDocumentsQuery(
                        loanId.toInput(),
                        (loanAppId ?: "").toInput()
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
        // The current items are copied into a new list, so observers receive a different list
        // instance rather than the one they already hold.
        ArrayList<LoanDetailItem>().let {
            it.addAll(docs.value ?: listOf())
            // Insert right after the matching item, or at the start when none matches
            it.addAll(it.indexOf(it.firstOrNull { item -> item.itemId == id }) + 1, list)
            docs.updateValue(it)
            docs.refresh()
        }
    }

    fun removeDocsById(id: String) {
        ArrayList<LoanDetailItem>().let {
            it.addAll(docs.value ?: listOf())
            // Every matching item is removed, not only the first.
            it.removeAll(NameMatchPredicate(id))
            docs.updateValue(it)
            docs.refresh()
        }
    }

    fun renameDocFolder(name: String) {
        tryLaunch(g1_2.b(), {
            // With no folder id set, an empty string is sent as the folder id.
            loanRequestUtils.createDocFolder(folderId ?: "", name).await()
            renamedFolderName.updateValue(name)
        }, {
            jm.a_2.a.b(it)
            toaster.showToast(app.getString(R.string.problem_renaming_folder))
        })
    }

    fun removeDocFolder() {
        tryLaunch(g1_2.b(), {
            loanRequestUtils.deleteDocFolder(folderId ?: "").await()
            // The flag is set only after the delete call has completed without error.
            folderRemoved.updateValue(true)
        }, {
            jm.a_2.a.b(it)
            toaster.showToast(app.getString(R.string.problem_removing_folder))
        })
    }
}
