package com.ralmetia.loans.client.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loan.RefreshPair
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.underwriting.views.UnderwritingJobSupport.signedInAsLoanOfficer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** Job 23: verification of assets: the loan officer's report, opened from the loan action sheet, and its approval. */
@RunWith(RobolectricTestRunner::class)
class VoaJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theAssetReportListsTheBorrowersAccounts() {
        signedInAsLoanOfficer()
        // As LoanBottomSheet's "view VOA" item builds it.
        val intent = Intent(app, VOAViewerActivity::class.java).putExtra("ALLOW_VOA_REVIEW", false)
            .putExtra("VOA_REFRESH_PAIR", RefreshPair(loanId = LoanReference(LoanEntityType.LOAN, "ln-1", "501")))
        val activity = Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup().get()
        val accounts = activity.findViewById<RecyclerView>(ViewIds.voa_accounts_list)!!
        try {
            waitUntil("the accounts") { (accounts.adapter?.itemCount ?: 0) > 0 }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; toast: ${ShadowToast.getTextOfLatestToast()}, finishing: ${activity.isFinishing}")
        }
        assertEquals(2, accounts.adapter!!.itemCount)
        // Two accounts; the list shows the first one's name and balance, and the account opens its details.
        waitUntil("the first account") { start.Seen.withText(accounts, "\$18,250.75") != null }
        start.Seen.tap(start.Seen.withText(accounts, "Checking ...4411")!!)
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(VOAAccountDetailsActivity::class.java.name, details.component?.className)
        val account = Robolectric.buildActivity(VOAAccountDetailsActivity::class.java, details).setup().get()
        waitUntil("the account's details") { start.Seen.withText(account.window.decorView, "\$18,250.75") != null }
    }

    @Test
    fun theLoanOfficerApprovesTheReport() {
        val store = signedInAsLoanOfficer()
        // As LoanBottomSheet's "review VOA" item builds it.
        val intent = Intent(app, VOAViewerActivity::class.java).putExtra("ALLOW_VOA_REVIEW", true)
            .putExtra("VOA_REFRESH_PAIR", RefreshPair(loanId = LoanReference(LoanEntityType.LOAN, "ln-1", "501")))
        val activity = Robolectric.buildActivity(VOAViewerActivity::class.java, intent).setup().get()
        val approve = activity.findViewById<Button>(ViewIds.voa_submit_button)!!
        waitUntil("the report") { approve.hasOnClickListeners() }
        start.Seen.tap(approve)
        // Approving asks first; confirming approves the order's report on the back end and closes the screen.
        waitUntil("the confirmation") { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the screen to close") { activity.isFinishing }
        assertEquals(true, store.get("VerificationOrder", "vo-1")["report_approved"])
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
