/*
 * Builds a stack of NewLoanDetailsFragment screens inside one activity. createFragment makes the
 * first screen from the intent extras, and each opener below commits another screen with its own
 * arguments, always taking the borrower from the "AppUserGuid" extra. The injected fields are set
 * only in onSessionReady, so they can be used only after the session is ready. The front fragment
 * calls back into setupToolbar, setLoanDetailsList and isListEmpty, and those calls reach it again
 * through currentDetails.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import app.auth.PermissionChecker
import app.auth.SessionStorage
import app.contacts4.ProfileRepository
import app.di.AppInjector
import app.loan.LoanDetailItem
import app.loans.LoanDetailRouter
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import javax.inject.Inject

/**
 * The borrower's "My Loan" (legacy): hosts [NewLoanDetailsFragment] for the loan summary, the
 * loan progress, the requested documents and each document folder the borrower opens (each
 * opened folder or section is pushed on the back stack). Taps on the fragment's rows come back
 * through [openNewLoanDetail] to [LoanDetailRouter].
 *
 * Extras: "AppUserGuid", "loanGuid", "loanAppGuid", "requestedDocs", "showBottomNav",
 * "force_loan_reload" and "borrower_context" (read by the fragment).
 */
class NewMyLoanActivity : SNFragmentContainerActivity() {

    @Inject
    lateinit var prefs: Preferences
    @Inject
    lateinit var permissions: PermissionChecker
    @Inject
    lateinit var sessionStorage: SessionStorage
    @Inject
    lateinit var clickUtils: LoanDetailRouter
    @Inject
    lateinit var profileProvider: ProfileRepository
    @Inject
    lateinit var app: GlobalApplication

    /**
     * This is a getter, not a stored value: the extra is read from the current intent on every
     * access, and it is null when the extra is missing.
     */
    private val appUserGuid get() = intent.getStringExtra("AppUserGuid")

    /**
     * Fills the lateinit fields above; reading one of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar has only a back action until the front fragment calls setupToolbar with its
        // title.
        createMenuBuilder()
            .setGoBackListener { onBackPressed() }
            .bindToolbar()
    }

    /**
     * Missing extras give requestedDocs = false and showBottomNav = true.
     */
    override fun createFragment(): SNFragment = NewLoanDetailsFragment.create(
        appUserGuid = appUserGuid,
        loanGuid = intent.getStringExtra("loanGuid"),
        loanAppGuid = intent.getStringExtra("loanAppGuid"),
        requestedDocs = intent.getBooleanExtra("requestedDocs", false),
        showBottomNav = intent.getBooleanExtra("showBottomNav", true),
    )

    /**
     * Sets the toolbar for the fragment in front: its title, the folder menu (rename / delete
     * folder) when [showFolderMenu], and the loan progress title when [isProgress].
     */
    fun setupToolbar(title: String, showFolderMenu: Boolean, isProgress: Boolean = false) {
        // The builder is made anew on each call, from this call's arguments only.
        val builder = createMenuBuilder()
            .setGoBackListener { onBackPressed() }
            .setTitle(title)
        // Example: setupToolbar("Documents", showFolderMenu = true) gets the options listener,
        // while the same call with isProgress = true gets only the back action and the title.
        if (showFolderMenu && !isProgress) {
            // The front fragment is looked up when the option is tapped, not now; if there is
            // none, the tap does nothing.
            builder.setOptionsListener { currentDetails()?.renameFolder() }
        }
        builder.bindToolbar()
    }

    fun openNewLoanDetail(loanDetail: LoanDetailItem) {
        // All row routing lives in LoanDetailRouter, which receives this activity as the host.
        clickUtils.handleLoanDetail(this, loanDetail)
    }

    fun showError(throwable: Throwable) {
        reportError(throwable)
    }

    /** True while the fragment in front shows no rows. */
    fun isListEmpty(): Boolean = currentDetails()?.newLoanDetailsAdapter?.itemCount?.let { it == 0 } ?: true

    /** Expands a group: its rows are inserted after the group row [id]. */
    fun setLoanDetailsList(id: String, list: List<LoanDetailItem>) {
        // Does nothing when no NewLoanDetailsFragment is attached.
        currentDetails()?.updateAssignments(id, list)
    }

    /** Opens the documents of the folder [folderGuid] of the loan in front. */
    fun onDocumentSelected(folderGuid: String) {
        // The loan comes from the intent, not from the fragment in front, and no loan application
        // guid is passed.
        commitFragment(NewLoanDetailsFragment.create(
            appUserGuid = appUserGuid,
            loanGuid = intent.getStringExtra("loanGuid"),
            folderGuid = folderGuid,
            folderDocs = true,
            showBottomNav = false,
        ))
    }

    /** Opens the summary of another loan (or loan application) of the borrower. */
    fun showLoanDetailsWith(loanGuid: String?, loanAppGuid: String?) {
        // Leaves requestedDocs and showBottomNav to the fragment's defaults.
        commitFragment(NewLoanDetailsFragment.create(
            appUserGuid = appUserGuid,
            loanGuid = loanGuid,
            loanAppGuid = loanAppGuid,
        ))
    }

    /** Opens a loan task's document folder [guid] named [name]. */
    fun showNewLoanFragment(guid: String?, name: String?, loanGuid: String?, loanAppGuid: String?) {
        // Unlike onDocumentSelected, the loan, the application and the folder name all come from
        // the caller.
        commitFragment(NewLoanDetailsFragment.create(
            appUserGuid = appUserGuid,
            loanGuid = loanGuid,
            loanAppGuid = loanAppGuid,
            folderGuid = guid,
            folderName = name,
            folderDocs = true,
            showBottomNav = false,
        ))
    }

    /** Opens the progress (milestones) of the loan [loanGuid]. */
    fun showNewLoanDraft(loanGuid: String?) {
        // Uses the same borrower argument as a summary screen, with loadProgress set and the
        // bottom bar hidden.
        commitFragment(NewLoanDetailsFragment.create(
            appUserGuid = appUserGuid,
            loanGuid = loanGuid,
            loadProgress = true,
            showBottomNav = false,
        ))
    }

    /**
     * Takes the last NewLoanDetailsFragment in the fragment manager's list and skips other
     * fragment types. It returns null when there is none, which turns every caller's ?. chain into
     * a no-op and makes isListEmpty answer true.
     */
    private fun currentDetails(): NewLoanDetailsFragment? =
        supportFragmentManager.fragments.lastOrNull { it is NewLoanDetailsFragment } as? NewLoanDetailsFragment
}
