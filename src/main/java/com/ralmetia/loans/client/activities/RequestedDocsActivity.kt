/*
 * Shows the requested documents for one loan by hosting LoanRequestsFragment under a
 * pull-to-refresh layout. onCreate picks the toolbar title, reads the loan reference and the
 * reload flag from the intent, and adds the fragment. Pulling down asks the activity-scoped
 * LoanDocumentViewModel to reload the loan, and that view model's loading LiveData turns the
 * spinner on and off.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.ViewIds
import app.di.AppInjector
import app.json2.SwipeRefreshUtils
import app.loan.LoanDocumentViewModel
import app.loan.LoanReference
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.fragments.LoanRequestsFragment
import com.ralmetia.loans.client.s__27013.R

class RequestedDocsActivity : SNAppCompatActivity() {
    private val viewModel: LoanDocumentViewModel by viewModels()

    /**
     * A missing extra and a null intent both give true, so the screen is for the current user
     * unless the caller passes false.
     */
    private fun isForCurrentUser() = intent?.getBooleanExtra("FOR_CURRENT_USER_PARAM", true) ?: true

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.requested_docs_activity)
        // Only a servicer viewing their own list gets the "your tasks" title; a servicer with
        // FOR_CURRENT_USER_PARAM false and any other user get the custom term.
        val title = if (userPermissions.isServicer() && isForCurrentUser())
            getString(R.string.loan_bottom_sheet_your_tasks)
        else
            cRes.getCustomString("requested_docs_term")
        createMenuBuilder()
                .setGoBackToFinish()
                .setTitle(title)
                .bindToolbar()
        val loanReference = intent.getParcelableExtra<LoanReference>("abstract_loan_id")
        val forceLoanReload = intent.getBooleanExtra("force_loan_reload", false)
        val loanRequestsFragment = LoanRequestsFragment.FACTORY.newInstance(loanReference, isForCurrentUser(), forceLoanReload)
        // The fragment is added only on a fresh onCreate; after recreation with a saved state the
        // restored one is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.doc_list_fragment_container, loanRequestsFragment).commit()
        }
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer)
        SwipeRefreshUtils.applyDefaults(swipeRefreshLayout)
        // forceInit true makes a pull always reload instead of reusing loaded data.
        swipeRefreshLayout.setOnRefreshListener { viewModel.loadLoan(forceInit = true) }
        // The spinner stays on only for an explicit true; false or null stops it.
        viewModel.loadingLiveData.observe(this, Observer { findViewById<SwipeRefreshLayout>(ViewIds.swipeContainer).isRefreshing = it == true })
    }
}
