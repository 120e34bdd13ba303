package com.ralmetia.creditV2.controllers

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.underwriting.views.UnderwritingJobSupport.seen
import com.ralmetia.underwriting.views.UnderwritingJobSupport.tapText
import com.ralmetia.underwriting.views.UnderwritingJobSupport.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.Store

/**
 * Credit v2 from the loan action sheet. The screen opens on the page for the loan's credit state: the
 * scores once a pull came back, the borrower authorization page while nothing is ordered and the borrower has not
 * authorized a pull, the report type choice and the pull once the borrower has.
 */
@RunWith(RobolectricTestRunner::class)
class CreditV2JobTest {

    private lateinit var store: Store

    @After fun stop() = BackendServer.stop()

    // Dana's pipeline, the loan numbered [loanNumber], its sheet's credit item.
    private fun open(loanNumber: String, prepare: (Store) -> Unit = {}) =
        sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", loanNumber) { store = it; prepare(it) }, R.id.order_credit_action)

    @Test
    fun aReceivedHardPullShowsTheBorrowersScores() {
        val activity = open("0101")
        seen(activity, "Credit score")
        seen(activity, "Jordan Reyes")
        seen(activity, "Last updated: 01 Mar 2024")
        val shown = texts(activity)
        // The bureaus' scores (TransUnion, Equifax, Experian) of the seeded report.
        assertTrue(shown.toString(), listOf("745", "738", "742").all { it in shown })
        // A reorder's report, received today, is the one the page starts over on.
        tapText(activity, activity.getString(R.string.re_order_credit))
        seen(activity, "Choose report type")
        start.Seen.tap(activity.findViewById<View>(R.id.hard_credit_pull)!!)
        waitUntil("the order page") { activity.findViewById<View>(R.id.credit_order_credit_button)?.let { start.Seen.isReadable(it) } == true }
        start.Seen.tap(activity.findViewById<View>(R.id.credit_order_credit_button)!!)
        start.Seen.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the restart") { activity.isFinishing }
        seen(start.UserPath.next(activity, CreditActivityV2::class.java), "Last updated: " + java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.US).format(java.util.Date()))
    }

    @Test
    fun aPendingHardPullShowsTheScoresOnceTheBureausAnswer() {
        // The pull was ordered and the bureaus are still at work.
        val activity = open("0101") { it.find("CreditState", "loan_guid", "ln-1")["state"] = "HARD_ORDERED" }
        seen(activity, "Hard credit report ordered")
        // The bureaus answer while the page waits: a new report of today, and the order received.
        val now = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", java.util.Locale.US).format(java.util.Date())
        store.insert("CreditReport", LinkedHashMap(store.find("CreditReport", "guid", "cr-0")).also { it.remove("guid"); it["updatedDate"] = now })
        store.find("CreditState", "loan_guid", "ln-1")["state"] = "HARD_RECEIVED"
        seen(activity, "Credit score")
        seen(activity, "Last updated: " + java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.US).format(java.util.Date()))
    }

    @Test
    fun withoutTheBorrowersAuthorizationTheLoanOfficerRecordsItThenOrdersAHardPull() {
        val activity = open("0103")
        seen(activity, "Credit authorization")
        assertTrue(texts(activity).none { it == "Credit score" })
        // The borrower who has not authorized a pull asks how the authorization was given; the loan officer picks phone.
        tapText(activity, activity.getString(R.string.credit_auth_required))
        tapText(activity, activity.getString(R.string.basic_phone))
        lateinit var next: View
        waitUntil("Next") { activity.findViewById<View>(R.id.next_button)?.takeIf { it.isEnabled && start.Seen.isSeen(it) }?.also { next = it } != null }
        start.Seen.tap(next)
        // She confirms the update: the back end records the authorization and the screen starts over on the new state.
        waitUntil("the update question") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        start.Seen.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val authorized = start.UserPath.next(activity, CreditActivityV2::class.java)

        // Authorized, nothing pulled yet: she picks the report type, checks the borrower's details and orders.
        seen(authorized, "Choose report type")
        start.Seen.tap(authorized.findViewById<View>(R.id.hard_credit_pull)!!)
        waitUntil("the order page") { authorized.findViewById<View>(R.id.credit_order_credit_button)?.let { start.Seen.isReadable(it) } == true }
        start.Seen.tap(authorized.findViewById<View>(R.id.credit_order_credit_button)!!)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        start.Seen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the pull") { store.find("CreditState", "loan_guid", "ln-3")["state"] == "HARD_RECEIVED" }
        // The screen starts over on the new state: the scores of the pull, received today.
        waitUntil("the restart") { authorized.isFinishing }
        val scores = start.UserPath.next(authorized, CreditActivityV2::class.java)
        seen(scores, "Credit score")
        seen(scores, "Hard credit pull")
        seen(scores, "Last updated: " + java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.US).format(java.util.Date()))
        seen(scores, "Priya Shah")
        assertTrue(texts(scores).toString(), listOf("718", "720", "724").all { it in texts(scores) })
    }
}
