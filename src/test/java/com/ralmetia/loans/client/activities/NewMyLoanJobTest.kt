package com.ralmetia.loans.client.activities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 11: a borrower's My Loan (legacy) shows the progress and documents of her loan; a loan officer's loan summary shows the loan. */
@RunWith(RobolectricTestRunner::class)
class NewMyLoanJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun myLoanShowsTheBorrowersLoan() {
        signedIn("jordan.reyes@example.com", "jordan-pass")
        // DashboardRouter opens it with no extras for an app user without the dashboard.
        val myLoan = Robolectric.buildActivity(NewMyLoanActivity::class.java).setup().get()
        val rows = myLoan.requireViewById<RecyclerView>(R.id.progressRecycler)
        waitUntil("the loan's rows") { (rows.adapter?.itemCount ?: 0) > 0 }
        // Jordan's default loan ln-1 is in underwriting.
        waitForText({ rows }, "Underwriting")
    }

    @Test
    fun aLoanOfficersLoanSummaryShowsTheLoan() {
        signedIn("dana@harborpoint.example", "dana-pass")
        // As the loan sheet's loan details row opens it (LoanBottomSheet) for Jordan's loan ln-1.
        val summary = Robolectric.buildActivity(NewMyLoanActivity::class.java, Intent(app, NewMyLoanActivity::class.java)
            .putExtra("AppUserGuid", "au-1").putExtra("loanGuid", "ln-1")).setup().get()
        // ln-1 is in underwriting.
        waitForText({ summary.window.decorView }, "Underwriting")
    }
}
