/*
 * Shows a loan's milestones in a list and keeps them in sync with the loan fetched through the
 * injected LetterRepository. Setup reads the loan reference from the launching intent and sets the
 * bottom navigation and toolbar by whether the user is a partner. It then does a first load
 * without forcing a refresh, while pull-to-refresh and refresh requests load again with their
 * forceRefresh flag. Each loaded loan is pushed into the MilestoneAdapter, and the refresh spinner
 * is cleared whether the load succeeds or fails.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ServiceManager
import app.di.AppInjector
import app.json2.SwipeRefreshUtils
import utils.setBottomNavState
import app.loan.Loan
import app.loan.LoanReference
import app.loans.LetterRepository
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.dialogs.LoanMilestoneContactDialog
import javax.inject.Inject
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import loan.ui.MilestoneAdapter
import ui.form.ActivityResultHandler

/**
 * Loan Progress Activity
 *
 * Displays a loan's progress and opens the
 * milestone contact dialog.
 */
class LoanProgressActivity : SNAppCompatActivity(), ActivityResultHandler {

    @Inject
    lateinit var loanUtils: LetterRepository

    @Inject
    lateinit var analytics : ServiceManager
    /**
     * The loan to display.
     */
    private lateinit var loanID: LoanReference

    /**
     * Looked up by id on every access, so it is only usable after setContentView in onCreate.
     */
    private val swipe_container: SwipeRefreshLayout get() = findViewById(R.id.swipe_container)

    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fade animations are applied on both create and resume.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)

        setContentView(R.layout.activity_loan_progress)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    /**
     * Reloads the loan when a refresh is requested.
     */
    override fun onRefreshRequested(forceRefresh: Boolean) {
        loadLoan(forceRefresh)
    }

    /**
     * Create the listener that opens the milestone contact dialog.
     */
    private fun createMilestoneClickListener(): View.OnClickListener {
        return View.OnClickListener {
            LoanMilestoneContactDialog.newInstance(loanID)
                .show(supportFragmentManager, "Loan Milestone Event Bottom Dialog")
        }
    }

    private fun setupViews() {
        // Without the abstract_loan_id extra, setup stops here: loanID stays unset and no toolbar,
        // list or load is configured.
        loanID = intent.getParcelableExtra<LoanReference>("abstract_loan_id") ?: return

        val isPartner = userPermissions.isPartner()

        // Partners highlight the loans tab and other users the my-loan tab; only partners also get
        // the options button that opens loan details.
        if (isPartner) {
            setBottomNavState(
                this,
                R.id.loansBtn,
                R.id.loansBtnTxt
            )
        }
        else {
            setBottomNavState(
                this,
                R.id.myLoanBtn,
                R.id.myLoanBtnTxt
            )
        }

        createMenuBuilder()
            .setGoBackToFinish()
            .setTitleRes(R.string.loan_progress)
            .setMilestoneListener(createMilestoneClickListener())
            .setOptionsListener(if (isPartner) View.OnClickListener {showLoanDetails()} else null)
            .bindToolbar()

        swipe_container.apply {
            // Style the refresh indicator
            SwipeRefreshUtils.applyStyle(this)

            // Set up the swipe manager
            setOnRefreshListener {
                // A pull always forces a refresh; the first load in setupViews does not.
                loadLoan(true)
            }
        }

        // Configure milestone list
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LoanProgressActivity)
            adapter = MilestoneAdapter()
        }

        logUtils.logEvent("my_loan_progress_displayed")
        logUtils.logScreenView("LOAN_progress_view")

        loadLoan(false)
    }

    private fun loadLoan(forceRefresh: Boolean) {
        // The subscription is handed to addDisposable; on success the loan is bound before the
        // spinner stops, on error the spinner stops before the error is reported.
        addDisposable(
            loanUtils.fetchLetters(loanID, forceRefresh)
                .subscribe(
                    { loan ->
                        bindLoan(loan)
                        swipe_container.isRefreshing = false
                    },
                    { error ->
                        swipe_container.isRefreshing = false
                        reportError(error)
                    }
                )
        )
    }

    /**
     * Open the loan details bottom sheet or the new loan details screen
     */
    private fun showLoanDetails() {
        val isNewLoan = userPermissions.isNewLoan()
        // The newer details screen opens only when the loan is flagged new and the feature flag is
        // on; any other case falls back to the bottom sheet.
        if (isNewLoan && userPermissions.isFeatureEnabled("enable_new_partner_loan_experience")) {
            val intent =  Intent(applicationContext, LoanDetailsV2::class.java)
            // Only the guid of the reference is passed to the details screen.
            intent.putExtra(LoanDetailsV2.getLoanGuidExtraKey(), loanID.guid)
            startActivity(intent)
        } else {
            LoanBottomSheet.newInstance(supportFragmentManager, loanID,  false)
        }
    }

    /**
     * Bind the loan to the view
     */
    private fun bindLoan(loan: Loan) {
        // If the list adapter is missing or not a MilestoneAdapter, the loan is silently not
        // shown.
        recyclerView.adapter.let {
            (it as? MilestoneAdapter)?.setLoan(loan)
        }
    }
}
