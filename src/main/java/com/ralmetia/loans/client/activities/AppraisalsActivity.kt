/*
 * Shows a loan's appraisal letters in an expandable list that can be pulled to refresh. onCreate
 * reads the loan reference, picks the bottom-navigation tab from the user's permissions, and calls
 * setupList, which wires the adapter and refresh layout before the first load. loadLoans
 * subscribes to LetterRepository.fetchLetters and pushes each result into the adapter through
 * setLoan, while success, error and completion each stop the refresh spinner. Tapping a letter
 * marks it read and, if it has an image, opens the PDF viewer for that appraisal.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ExpandableListView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.ViewIds
import app.di.AppInjector
import app.json2.SwipeRefreshUtils
import utils.setBottomNavState
import app.loan.Loan
import app.loan.LoanReference
import app.loans.LetterRepository
import app.prefs.Preferences
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.res.R
import com.ralmetia.pdf.PdfViewerActivity
import loan.ui.LoanHistoryExpandableAdapter
import javax.inject.Inject

class AppraisalsActivity : SNAppCompatActivity() {
    @Inject
    lateinit var loanUtils: LetterRepository

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.appraisal_details)
        // loanId stays null when the extra is absent and is passed to fetchLetters as is.
        intent.getParcelableExtra<LoanReference>("abstract_loan_id").also {
            loanId = it
        }
        // Non-borrowers get the loans tab highlighted, and borrowers get the my-loan tab.
        if (!userPermissions.isBorrower()) {
            setBottomNavState(this, R.id.loansBtn, R.id.loansBtnTxt)
        } else {
            setBottomNavState(this, R.id.myLoanBtn, R.id.myLoanBtnTxt)
        }
        setupList()
    }

    private fun setupList() {
        findViewById<ExpandableListView>(ViewIds.appraisal_list).apply {
            val adapter = LoanHistoryExpandableAdapter(this@AppraisalsActivity, loanUtils)
            setAdapter(adapter)
            setGroupIndicator(null)
            this.setOnChildClickListener { parent, view, groupPosition, childPosition, _ ->
                onChildClick(
                    parent,
                    view,
                    groupPosition,
                    childPosition
                )
            }
        }
        findViewById<SwipeRefreshLayout>(ViewIds.appraisal_swipe_refresh).apply {
            SwipeRefreshUtils.styleRefresh(this)
            this.setOnRefreshListener { onRefresh() }
        }
        // The first load passes refresh false, while pull-to-refresh passes true.
        loadLoans(false)
    }

    private fun onChildClick(
        listView: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int
    ): Boolean {
        // The cast holds because setupList installs exactly this adapter type on the list.
        val adapter = listView.expandableListAdapter as LoanHistoryExpandableAdapter
        // The letter is marked read before the document check, so letters with no document still
        // count as read.
        adapter.markChildAsRead(groupPosition, childPosition)
        adapter.getChild(groupPosition, childPosition)?.let { letter ->
            if (letter.imageUrl.isNullOrEmpty() || letter.imageUrl.equals("null", ignoreCase = true)) {
                return false
            }
            val pdfIntent = Intent(this, PdfViewerActivity::class.java)
            // The viewer path is built from appraisalHistoryGuid, while imageUrl only decides
            // whether to open it.
            pdfIntent.putExtra(
                "URL_EXTRA",
                "/app_api/v1/view_doc/appraisal/" + letter.appraisalHistoryGuid
            )
            startActivity(pdfIntent)
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    private fun onRefresh() {
        loadLoans(true)
    }

    private fun loadLoans(refresh: Boolean) {
        // The three callbacks all end the refresh spinner, and the subscription is handed to
        // addDisposable.
        addDisposable(
            loanUtils.fetchLetters(loanId, refresh).subscribe(
                this::onLoansLoaded,
                this::onLoadError,
                this::onLoadComplete
            )
        )
    }

    private fun onLoansLoaded(loan: Loan) {
        val exList = findViewById<ExpandableListView>(ViewIds.appraisal_list)
        val adapter = exList.expandableListAdapter as LoanHistoryExpandableAdapter
        adapter.setLoan(loan)
        findViewById<SwipeRefreshLayout>(ViewIds.appraisal_swipe_refresh)?.isRefreshing = false
    }

    private fun onLoadError(throwable: Throwable) {
        findViewById<SwipeRefreshLayout>(ViewIds.appraisal_swipe_refresh)?.isRefreshing = false
        reportError(throwable)
    }

    private fun onLoadComplete() {
        findViewById<SwipeRefreshLayout>(ViewIds.appraisal_swipe_refresh)?.isRefreshing = false
    }

    /**
     * This is set once in onCreate from the "abstract_loan_id" extra.
     */
    private var loanId: LoanReference? = null

    @Inject
    lateinit var presenter: Preferences
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }
}
