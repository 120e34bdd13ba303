package com.ralmetia.loans.client.activities

import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.UserPath
import stubs.backend.BackendServer

/**
 * Job 11: a borrower whose lender has no borrower dashboard opens My Loan (legacy) from home: the progress of his loan;
 * a loan officer's loan summary shows the loan.
 */
@RunWith(RobolectricTestRunner::class)
class NewMyLoanJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun myLoanShowsTheBorrowersLoan() {
        // Chris's home: its action button tells his loan's step and opens My Loan (DashboardRouter: NewMyLoanActivity for his lender).
        val home = UserPath.home("chris.novak@example.com", "chris-pass")
        seen(home, "Your loan is in funded.")
        tap(seen(home, "View my loan"))
        val myLoan = UserPath.next(home, NewMyLoanActivity::class.java)
        val rows = myLoan.requireViewById<RecyclerView>(R.id.progressRecycler)
        waitUntil("the loan's rows") { (rows.adapter?.itemCount ?: 0) > 0 }
        // Chris's loan ln-4 is at its last step.
        waitForText({ rows }, "Funded")
    }

    @Test
    fun aLoanOfficersLoanSummaryShowsTheLoan() {
        // Dana's pipeline, Jordan's loan 0101 (ln-1), its sheet's loan details row.
        val summary = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.loan_details_row)
        // ln-1 is in underwriting.
        waitForText({ summary.window.decorView }, "Underwriting")
    }

    @Test
    fun aLoanOfficersRequestedDocsListTheLoansFoldersAndTheirDocuments() {
        // Dana's pipeline, loan 0101's sheet, its requested documents: the loan's folders, each with its state.
        val docs = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.requested_docs_action)
        waitForText({ docs.window.decorView }, "requested - Waiting for the borrower")
        tap(seen(docs, "Pay stubs"))
        waitForText({ docs.window.decorView }, "Pay stubs - April.pdf")
    }
}
