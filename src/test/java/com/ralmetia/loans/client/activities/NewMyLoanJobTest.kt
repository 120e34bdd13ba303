package com.ralmetia.loans.client.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api2.ViewIds
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItemOpened
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.pdf.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.UserPath
import stubs.backend.BackendServer
import stubs.backend.Store

/**
 * A borrower whose lender has no borrower dashboard opens My Loan (legacy) from home: the progress of his loan;
 * a loan officer's loan summary shows the loan; her requested documents list the loan's folders, and a document she
 * rejects from there is kept rejected with her reason.
 */
@RunWith(RobolectricTestRunner::class)
class NewMyLoanJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun myLoanShowsTheBorrowersLoan() {
        // Chris's home: its action button tells his loan's step and opens My Loan (DashboardRouter: NewMyLoanActivity for his lender).
        val home = UserPath.home("chris.novak@example.com", "chris-pass")
        seen(home, "Your loan is funded.")
        tap(seen(home, "View my loan"))
        val myLoan = UserPath.next(home, NewMyLoanActivity::class.java)
        val rows = myLoan.requireViewById<RecyclerView>(R.id.progressRecycler)
        waitUntil("the loan's rows") { (rows.adapter?.itemCount ?: 0) > 0 }
        // Chris's loan ln-4 is at its last step.
        waitForText({ rows }, "Funded")
    }

    @Test
    fun aLoanOfficersLoanSummaryShowsTheLoan() {
        // Dana's pipeline, Priya's loan 0103 (ln-3), its sheet's loan details row.
        val opened = sheetItemOpened(loanSheet("dana@harborpoint.example", "dana-pass", "0103"), R.id.loan_details_row)
        val summary = opened.get()
        // ln-3 is at its first step; the summary ends with the lender's compliance footer.
        waitForText({ summary.window.decorView }, "Application")
        waitForText({ summary.window.decorView }, "Terms of Use")
        // Back from another screen the summary loads again: its rows are bound anew, the footer's among them.
        val refresh = summary.requireViewById<SwipeRefreshLayout>(R.id.swipe_container)
        opened.pause().resume()
        waitUntil("the summary loaded again") { !refresh.isRefreshing }
        waitForText({ summary.window.decorView }, "Application")
        waitForText({ summary.window.decorView }, "Terms of Use")
        // Turned, the screen is made anew: the summary loads the same loan again.
        val turned = opened.recreate().get()
        waitUntil("the turned summary loaded") { !turned.requireViewById<SwipeRefreshLayout>(R.id.swipe_container).isRefreshing }
        waitForText({ turned.window.decorView }, "Application")
    }

    @Test
    fun aLoanOfficersRequestedDocsListTheLoansFoldersAndTheirDocuments() {
        // Dana's pipeline, loan 0101's sheet, its requested documents: the loan's folders, each with its state.
        lateinit var store: Store
        val docs = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101") { store = it }, R.id.requested_docs_action)
        waitForText({ docs.window.decorView }, "Incomplete - Waiting for the borrower")
        tap(seen(docs, "Pay stubs"))
        waitForText({ docs.window.decorView }, "Pay stubs - April.pdf")

        // The document opens in the viewer; rejecting it there (result 400 back to the list) asks the reason, which the
        // server keeps with the document.
        tap(seen(docs, "Pay stubs - April.pdf"))
        val viewer = UserPath.next(docs, PdfViewerActivity::class.java)
        lateinit var reject: View
        waitUntil("the viewer's reject button") { viewer.findViewById<View>(R.id.reject_fab)?.takeIf { start.Seen.isSeen(it) }?.also { reject = it } != null }
        start.Seen.tap(reject)
        shadowOf(docs).receiveResult(viewer.intent, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        waitUntil("the reason asked") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        start.Seen.seen(dialog.requireViewById<EditText>(ViewIds.message_input)).setText("The April stub is cut off")
        start.Seen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the rejection stored") { store.get("LoanDoc", "d-0-0")["status"] == "rejected" }
        assertEquals("The April stub is cut off", store.get("LoanDoc", "d-0-0")["notes"])
        // Back on the folders, its folder reads rejected, with her reason.
        start.Seen.tap(docs.requireViewById(R.id.goBackButton))
        waitForText({ docs.window.decorView }, docs.getString(R.string.request_status_rejected) + " - The April stub is cut off")
    }
}
