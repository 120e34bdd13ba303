/*
 * Shows one loan application, identified by a LoanReference from the launching intent, hosts a
 * review fragment for it, and reloads the application and its form from the repository on every
 * resume or pull-to-refresh. Each loaded result goes into two view models, and the review view
 * model's observer fills the header through showLoanApp. If the application needs a passcode and
 * none has been accepted yet, a passcode screen is opened with request code 33, and
 * onActivityResult either reloads or finishes. The passcode flags and the reference are saved so
 * they survive recreation, and the header's options button opens a menu built from the
 * application's flags.
 */
package com.ralmetia.loans.client.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.PasscodeManager
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.credit.controllers.CreditOrderActivity
import com.ralmetia.credit.controllers.CreditReportsActivity
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog
import com.ralmetia.loans.client.fragments.LoanAppReviewFragment
import com.ralmetia.loans.client.res.R
import app.di.AppInjector
import app.json2.DateFormats
import utils.hide
import utils.setBottomNavState
import app.json2.applyColorScheme
import utils.show
import utils.showShortToast
import ui.form.ActivityResultHandler
import javax.inject.Inject
import app.loans.injection2.PhasePageListener
import app.loan.LoanApp
import app.loan.LoanAppViewModel
import app.loan.LoanReference
import app.loanform.NotificationViewModel
import app.prefs.Preferences
import app.loans3.LoanAppsRepository
import app.api2.ViewIds

/**
 * Displays the details of a loan application
 */

class LoanAppDetailsActivity : SNAppCompatActivity(), PhasePageListener, ReturnLoanAppDialog.OnLoanReturnedListener, ActivityResultHandler {

    /**
     * detailsViewModel receives the form of each loaded result, while reviewViewModel receives the
     * LoanApp, and its observer drives the header.
     */
    private val detailsViewModel: NotificationViewModel by viewModels()
    private val reviewViewModel: LoanAppViewModel by viewModels()
    private lateinit var loanAppId: LoanReference
    /**
     * Becomes true only after the passcode screen returns RESULT_OK, and from then on loadLoanApp
     * skips the passcode check.
     */
    private var authResultReceived = false
    /**
     * True while a passcode screen is open, so a second load, e.g. from onResume and a refresh
     * together, does not launch another one.
     */
    private var requestingAuth: Boolean = false

    /**
     * The three injected fields are set through onSessionReady, and loadLoanApp reads repo and
     * authUtils.
     */
    @Inject
    lateinit var detailsHelper: Preferences

    @Inject
    lateinit var repo: LoanAppsRepository

    @Inject
    lateinit var authUtils: PasscodeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        setContentView(R.layout.loan_app_details)

        // Marks the window secure, so its content is blocked from screenshots and non-secure
        // displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Without a loan reference there is nothing to show, so the activity finishes and
        // onCreate returns early before loanAppId is used.
        val extraId = intent.getParcelableExtra<LoanReference>("abstract_loan_id") ?: run {
            finish()
            return
        }
        loanAppId = extraId

        createMenuBuilder()
                .setTitleRes(R.string.loan_app_details_title)
                .bindToolbar()

        // highlight the correct bottom navigation item
        if (userPermissions.isLoanOfficer()) {
            setBottomNavState(this, R.id.loansBtn, R.id.loansBtnTxt)
        } else {
            setBottomNavState(this, R.id.myLoanBtn, R.id.myLoanBtnTxt)
        }

        // The header stays hidden until the first LoanApp arrives in showLoanApp.
        hide(findViewById(ViewIds.loan_app_header))

        if (savedInstanceState != null) {
            // The saved reference replaces the intent's one only when the intent's reference has
            // no guid, and a missing saved value keeps the current one.
            if (!loanAppId.hasGuid()) {
                loanAppId = savedInstanceState.getParcelable<LoanReference>("abstract_loan_id") ?: loanAppId
            }
            // Restoring both flags stops a recreated activity from prompting again after success,
            // or from opening a second passcode screen while one is pending.
            authResultReceived = savedInstanceState.getBoolean("auth_result", false)
            requestingAuth = savedInstanceState.getBoolean("requesting_auth", false)
        }

        val pullToRefreshView = findViewById<SwipeRefreshLayout>(ViewIds.swipe_container)
        pullToRefreshView.applyColorScheme()
        // A pull-to-refresh passes true, while onResume passes false, and the flag goes straight
        // to repo.getLoanAppWithForm.
        pullToRefreshView.setOnRefreshListener { loadLoanApp(true) }

        supportFragmentManager.beginTransaction().replace(R.id.loan_app_details, LoanAppReviewFragment.newInstance(loanAppId), "LoanAppReviewFragment").commit()

        // Null values are ignored, and each non-null LoanApp, whether from loadLoanApp or
        // onLoanReturned, redraws the header.
        reviewViewModel.observeLoanApp(this) { loanApp ->
            loanApp?.let { showLoanApp(it) }
        }
    }

    @SuppressLint("CheckResult")
    private fun showLoanApp(loanApp: LoanApp) {
        show(findViewById(ViewIds.loan_app_header))

        // The listener is rebound on each update, so the menu always reads the latest LoanApp's
        // flags.
        setOptionsClickListener { view ->
            showActionMenu(view, loanApp)
        }

        val updated = DateFormats.formatDate(loanApp.updatedAt)

        if (updated.isNotEmpty()) {
            findViewById<TextView>(ViewIds.loan_app_updated).text = updated
        } else {
            hide(findViewById(ViewIds.loan_app_updated))
        }

        val statusText = loanApp.getStatusWithSubmittedDate()
        if (statusText.isNotEmpty()) {
            findViewById<TextView>(ViewIds.loan_app_status).text = statusText
        } else {
            hide(findViewById(ViewIds.loan_app_status))
        }

        // tapping the header opens the contact sheet when a contact is available
        if (loanApp.appUser == null) {
            hide(findViewById(ViewIds.loan_app_contact_icon))
            findViewById<LinearLayout>(ViewIds.loan_app_header).setOnClickListener(null)
        } else {
            show(findViewById(ViewIds.loan_app_contact_icon))
            findViewById<LinearLayout>(ViewIds.loan_app_header).setOnClickListener {
                // appUser was checked above, but it is read again when the header is tapped.
                val contact = ContactBottomSheet.newInstance(loanApp.appUser!!.contactID)
                contact.show(supportFragmentManager, "ContactBottomSheet")
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadLoanApp(refresh : Boolean) {
        // The subscription is handed to addDisposable, and failures go to reportError, which also
        // stops the refresh indicator.
        addDisposable(repo.getLoanAppWithForm(loanAppId, refresh)
                .subscribe({
                    // a passcode-protected loan app needs authentication before it is shown
                    if (!authResultReceived && it.loanApp.isRequiresPasscode && authUtils.requiresAuthentication()) {
                        // In this branch the refresh indicator keeps spinning and neither view
                        // model is updated; after RESULT_OK, onActivityResult reloads with
                        // authResultReceived set, so this branch is skipped.
                        launchPasscode()
                    } else {
                        findViewById<SwipeRefreshLayout>(ViewIds.swipe_container)?.setRefreshing(false)
                        reviewViewModel.selectLoanApp(it.loanApp)
                        detailsViewModel.selectItem(it.form)
                    }
                },{
                    reportError(it)
                }))
    }

    private fun launchPasscode() {
        if (!requestingAuth) {
            requestingAuth = true
            val intent = Intent(this, PasscodeActivity::class.java)
            intent.putExtra("initialAuthenticationState", PasscodeActivity.AuthenticationState.AUTHENTICATION_REQUIRED.name)
            // Request code 33 is the value onActivityResult checks for the passcode result.
            intent.putExtra("authenticationResolve", 2)
            startActivityForResult(intent, 33)
        }
    }

    private fun showActionMenu(view: View, loanApp: LoanApp) {
        val popupMenu = PopupMenu(this, view)

        // Each item is added only when its flag on the LoanApp is set, and it uses an id from the
        // companion object.
        if (loanApp.isAllowEdit) {
            popupMenu.menu.add(0, PHASE_EDIT, 0, getString(R.string.edit_loan_application))
        }
        if (loanApp.isAllowReturn) {
            popupMenu.menu.add(0, LoanAppDetailsActivity.RETURN_LOAN_APP, 0, getString(R.string.request_borrower_revision))
        }
        if (loanApp.isSubmitted) {
            popupMenu.menu.add(0, LoanAppDetailsActivity.REQUEST_CREDIT_REPORT, 0, getString(R.string.order_credit_report))
        }

        if (loanApp.hasCreditReports) {
            popupMenu.menu.add(0, LoanAppDetailsActivity.VIEW_CREDIT_REPORTS, 0, getString(R.string.view_credit_reports))
        }

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // Editing takes the same path as a PhasePageListener call, with phase 0 and page
                // 0.
                PHASE_EDIT -> onPhasePage(0,0)
                RETURN_LOAN_APP -> ReturnLoanAppDialog.newInstance(loanAppId).show(supportFragmentManager, "ReturnLoanAppDialog")
                REQUEST_CREDIT_REPORT -> {
                    val intent = Intent(this, CreditOrderActivity::class.java)
                    // The credit screens get loanApp.loanInfo under the same extra key, not this
                    // activity's loanAppId.
                    intent.putExtra("abstract_loan_id", loanApp.loanInfo)
                    startActivity(intent)
                }
                VIEW_CREDIT_REPORTS -> {
                    val intent = Intent(this, CreditReportsActivity::class.java)
                    // ALLOW_ORDER uses the same isSubmitted condition that adds the order item to
                    // this menu.
                    intent.putExtra("ALLOW_ORDER", loanApp.isSubmitted)
                    intent.putExtra("abstract_loan_id", loanApp.loanInfo)
                    startActivity(intent)
                }
            }
            // Every click, including an id not handled above, is reported as consumed.
            true
        }
        popupMenu.show()
    }

    override fun reportError(e: Throwable?) {
        // make sure that the swipe-refresh indicator stops
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_container)?.setRefreshing(false)
        super.reportError(e)
    }

    override fun onSessionReady(appComponent: AppInjector) {
        // Fills detailsHelper, repo and authUtils.
        appComponent.inject(this)
    }

    override fun onLoanReturned(loanApp: LoanApp) {
        // The dialog's returned LoanApp goes straight to the view model, so the header updates
        // without a reload.
        reviewViewModel.selectLoanApp(loanApp)
    }

    override fun onRefreshRequested(refresh: Boolean) {
        // Reloads when the listener interface asks for it, passing the refresh flag through
        // unchanged.
        loadLoanApp(refresh)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 33) {
            // Clearing this first lets a later load launch the passcode screen again if needed.
            requestingAuth = false
            if (resultCode == Activity.RESULT_OK) {
                authResultReceived = true
                loadLoanApp(false)
            } else {
                authResultReceived = false
                // Any result other than RESULT_OK closes the activity, so the application is not
                // shown without a passcode.
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including a return from the passcode, edit or credit screens, starts the
        // indicator, which a successful load or reportError then stops.
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_container)?.setRefreshing(true)
        loadLoanApp(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys match the ones onCreate reads back from savedInstanceState.
        outState.putBoolean("auth_result", authResultReceived)
        outState.putBoolean("requesting_auth", requestingAuth)
        outState.putParcelable("abstract_loan_id", loanAppId)
        super.onSaveInstanceState(outState)
    }

    override fun onPhasePage(phase: Int?, page: Int) {
        if (reviewViewModel.isLoading) {
            val intent = Intent(this, EmbeddedLoanAppActivity::class.java)
            // The phase is added only when it is non-null, and the page argument is not put into
            // the intent.
            phase?.let { intent.putExtra("phase_number", it) }
            intent.putExtra("abstract_loan_id", loanAppId)
            startActivity(intent)
        } else {
            // Otherwise only a short toast is shown and no screen is opened.
            showShortToast(this, getString(R.string.cannot_make_changes))
        }
    }

    companion object {
        /**
         * Menu item ids used by showActionMenu and matched in its click listener.
         */
        private const val PHASE_EDIT : Int = 11
        private const val RETURN_LOAN_APP : Int =12
        private const val REQUEST_CREDIT_REPORT : Int = 14
        private const val VIEW_CREDIT_REPORTS = 15
    }

}
