/*
 * Hosts the borrower dashboard fragment in a container built in code and connects it to an
 * activity-scoped BorrowerDashboardViewModel. On first creation it adds BorrowerObsaFenFragment.
 * It turns one-shot intent extras (a context-changed message, a folder guid and a loan reference)
 * into view-model calls and removes each extra so it is applied once. Card taps go through the
 * injected DashboardItemHandler. Share and disclosure results return through an activity-result
 * launcher and onActivityResult. A back press first toggles the folder view whenever the view
 * model reports drafts.
 */
package com.ralmetia.borrower.obsaFen.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.borrower.BorrowerContext
import cards.CardModel
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import app.loan.mapping2.BorrowerDashboardViewModel
import borrower.dashboard.DashboardItemHandler
import app.di.AppInjector
import app.json2.showError
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.LoanEntityType
import app.loan.LoanReference
import navigation.NavigationController
import app.contacts4.ProfileProvider
import app.scaffold.SNUISnackbarData
import app.scaffold.SNUISnackbarDisplayData

class BorrowerObsaFenActivity : SNAppCompatActivity() {


    val viewModel: BorrowerDashboardViewModel by viewModels()

    @Inject
    lateinit var loProfileProvider: ProfileProvider

    @Inject
    lateinit var borrowerObsaFenClickHandler: DashboardItemHandler

    /**
     * The cached profile is read on first access only, which must come after onSessionReady has
     * injected loProfileProvider.
     */
    val loProfile by lazy { loProfileProvider.getCachedProfile() }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Exposes trackDisposable publicly so that code outside the activity can hand its
     * subscriptions to it.
     */
    public fun addViewModelDisposable(disposable: Disposable) = trackDisposable(disposable)

    /**
     * A null card is ignored; otherwise the handler receives this activity and the optional
     * NavigationController.
     */
    fun dispatchAction(item: CardModel?, foo: NavigationController?) {
        item?.let {
            borrowerObsaFenClickHandler.handleItem(this, item, foo)
        }
    }

    val primaryText: String
        get() = viewModel.primaryText

    val secondaryText: String
        get() = viewModel.secondaryText

    fun showError(error: Throwable) {
        showError(logUtils, error)
    }

    /**
     * The "borrower_context" extra is consumed here: after the read it is removed, so a second
     * call returns null. A LOAN reference maps to ContextType.LOAN, and any other loan type maps
     * to LOAN_APP.
     */
    private fun buildBorrowerContext(): BorrowerContext? {
        val loanReference =
        intent?.extras?.get("borrower_context") as LoanReference?
        intent?.removeExtra("borrower_context")

        loanReference?.let {
            return BorrowerContext(
                guid = loanReference.guid,
                contextType = if (loanReference.loanType == LoanEntityType.LOAN) BorrowerContext.ContextType.LOAN else BorrowerContext.ContextType.LOAN_APP
            )
        }
        return null
    }

    /**
     * The launcher is registered in a property initializer, so registration happens before
     * onCreate, as registerForActivityResult requires. Only a RESULT_OK return queues the share
     * snackbar.
     */
    private val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.addSnackbar(
                SNUISnackbarData(
                    SNUISnackbarDisplayData(
                        message = getString(com.ralmetia.loans.client.R.string.email_share_snackbar_text),
                        actionLabel = getString(com.ralmetia.loans.client.R.string.snackbar_hide),
                        snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.OLD
                    )
                )
            )
        }
    }

    fun openShareFlow() {
        val intent = Intent(this, UnifiedShareFlowActivity::class.java)

        // The partner extra is added only when both the cached profile and its partner are
        // non-null.
        loProfile?.partner?.let {
            intent.putExtra("partner", loProfile?.partner)
        }

        shareLauncher.launch(intent)

    }

    /** The folder the dashboard shows (its guid), null outside a folder. */
    val contextDetail: String? get() = viewModel.folderGuid

    /** The folder to reopen after an upload, null outside a folder. */
    val contextName: String? get() = viewModel.folderGuid

    fun openFolder(folderId: String) {
        // A folder is opened by passing its id to setMessage, the same call onCreate uses for the
        // "folder_guid" extra.
        viewModel.setMessage(folderId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            //right now this only applies to disclosures

            val selectedAssignment = data?.getParcelableExtra<Assignment>("assignment")
            val activeActionOption = data?.getParcelableExtra<ActionOption>("actionOption")

            // When both extras are present, the assignment's action options are replaced by just
            // the returned option.
            activeActionOption?.let {
                if (selectedAssignment != null) {
                    selectedAssignment.actionOptions = listOf(activeActionOption)
                }
            }

            // The disclosure card is dispatched on every RESULT_OK, with whatever assignment was
            // read, and without a NavigationController.
            dispatchAction(CardModel.TaskCard(action = "startDisclosureAssignment", assignment = selectedAssignment), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Create non-xml view resource where fragment will be placed
        val frameLayout = FrameLayout(this)
        // This id must match the container id in the add call below, so that the fragment is
        // placed in this layout.
        frameLayout.id = 10101010
        setContentView(frameLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // After recreation the fragment manager restores the existing fragment, so it is added
        // only when there is no saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(10101010, BorrowerObsaFenFragment())
                .commit()
        }

        //show the context changed message, if present in bundle and then delete from intent
        if (!intent.getStringExtra("show_context_changed").isNullOrBlank()) {
            viewModel.addSnackbar(
                SNUISnackbarData(
                    SNUISnackbarDisplayData(
                        message = intent.getStringExtra("show_context_changed") ?: "",
                        actionLabel = "X",
                        snackbarLevel = SNUISnackbarDisplayData.SnackbarLevel.OLD
                    )
                )
            )
        }
        // The extra is removed even when blank, so a recreated activity does not show the message
        // again.
        intent.removeExtra("show_context_changed")

        //open the folder if one was supplied and then delete from intent
        if (intent.getStringExtra("folder_guid") != null) {
            viewModel.setMessage(intent.getStringExtra("folder_guid") ?: "")
        }
        intent.removeExtra("folder_guid")

        // The context is set after the folder extra is handled and is null when no loan reference
        // was passed.
        viewModel.setValidatedContext(buildBorrowerContext())

    }

    override fun onBackPressed() {
        // With drafts present, back toggles the folder view instead of closing the activity.
        if (viewModel.hasDraftsValue) {
            viewModel.toggleFolderView()
        } else {
            super.onBackPressed()
        }
    }

    companion object
}
