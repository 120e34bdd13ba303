package com.ralmetia.loans.client.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loan.RefreshPair
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.underwriting.views.UnderwritingJobSupport.signedInAsLoanOfficer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** Job 23: verification of assets: the loan officer's report (loan action sheet), the borrower sent to link a bank (dashboard). */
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
        // Two accounts; the list laid out at a full screen's size shows the first one's name and balance.
        accounts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        accounts.layout(0, 0, 1080, 1920)
        val shown = accounts.all(TextView::class.java).map { it.text.toString() }
        assertTrue(shown.toString(), "Checking ...4411" in shown && "\$18,250.75" in shown)
    }

    @Test
    fun theBorrowerIsSentToLinkABank() {
        val store = startBackend()
        signIn("jordan.reyes@example.com", "jordan-pass")
        waitUntil("the session") { sessionStorage().hasToken() }
        // As the borrower dashboard's "voa" item builds it.
        val intent = Intent(app, VOABouncerActivity::class.java).putExtra("page_number", 123).putExtra("key", "verification_of_assets")
        val activity = Robolectric.buildActivity(VOABouncerActivity::class.java, intent).setup().get()
        waitUntil("the bank-linking page") { activity.isFinishing }
        // The back end handed out a linking session for the borrower, and its page was opened.
        val link = store.where("VoaLink", "set_key", "verification_of_assets").single()
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString ?: it.getStringExtra("link") }.toList()
        assertTrue(opened.toString(), opened.any { it != null && it.endsWith("://localhost:3000/voa/connect/${link["guid"]}") })
    }
}
