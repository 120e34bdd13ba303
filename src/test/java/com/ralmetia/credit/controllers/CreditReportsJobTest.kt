/*
 * Robolectric tests in which a loan officer reaches a loan's credit reports from its action sheet,
 * tries to open a report and orders credit. openReports and the ordering test both go through
 * loanSheet, whose callback hands over the stub store. They keep that store and set
 * order_credit_enabled_for_loan to false in servicer profile sp-1's feature settings. submit walks
 * the ordering flow: tick the authorization, tap Done, answer the confirmation activity and pass
 * its result back to the form. It then follows the progress activity to completion and opens the
 * refreshed list. Assertions read both the screens' texts and the store's records.
 */
package com.ralmetia.credit.controllers

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.pdf.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.Store

/** A loan officer opens a loan's credit reports from the loan action sheet and sees them, orders credit; a report opens only behind a passcode. */
@RunWith(RobolectricTestRunner::class)
class CreditReportsJobTest {

    /**
     * Assigned in loanSheet's callback; reading it before a test has opened a sheet throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var store: Store

    @After fun stop() = BackendServer.stop()

    // Dana's pipeline, Jordan's loan 0101, its sheet's credit reports: her lender's settings keep the first credit flow
    // (the server's data), without which the sheet offers the newer credit screen instead.
    private fun openReports(): Pair<CreditReportsActivity, ListView> {
        val sheet = loanSheet("dana@harborpoint.example", "dana-pass", "0101") {
            store = it
            // The cast assumes feature_setting holds a mutable map, and the flag is written into
            // that map in place.
            @Suppress("UNCHECKED_CAST")
            (it.find("EffectiveServicerProfileSettings", "servicer_guid", "sp-1")["feature_setting"] as MutableMap<String, Any>)["order_credit_enabled_for_loan"] = false
        }
        // The cast fails the test if the sheet's view-credit action opened some other screen.
        val activity = sheetItem(sheet, R.id.view_credit_action) as CreditReportsActivity
        val list = activity.findViewById<ListView>(R.id.simpleListView)!!
        // The list counts as ready when the adapter has a first item, every adapter item has a
        // laid-out row (childCount equals count), and the first row is seen.
        waitUntil("the credit reports") { list.adapter?.getItem(0) != null && list.childCount == list.adapter.count && start.Seen.isSeen(list.getChildAt(0)) }
        return activity to list
    }

    @Test
    fun loanOfficerSeesTheCreditReportsOfALoan() {
        val (_, list) = openReports()
        // One report (the seed's) and, since ordering is allowed, the order row after it.
        assertEquals(2, list.adapter.count)
        val shown = start.Seen.texts(list.getChildAt(0))
        // The first argument is the failure message, so a failing check prints every text the row
        // showed.
        assertTrue(shown.toString(), "Jordan Reyes" in shown)
        // All three scores must appear, in any order.
        assertTrue(shown.toString(), listOf("742", "738", "745").all { it in shown })
    }

    @Test
    fun aReportOpensOnlyBehindAPasscode() {
        // No passcode is set up on this device: tapping the report asks for one instead of opening the PDF.
        val (activity, list) = openReports()
        // A tap on the row reaches the list's item click.
        list.performItemClick(start.Seen.seen(list.getChildAt(0)), 0, 0)
        // The !! fails the test at once if the tap showed no dialog.
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals("Create a passcode in Settings to view credit reports.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // generateSequence stops at the first null, so this drains every intent the activity
        // started; the PDF viewer must be none of them.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), PdfViewerActivity::class.java.name !in started)
    }

    @Test
    fun orderingCreditThroughTheAuthorizationFormAddsAReport() {
        // Priya's loan 0103 has no credit report yet: its sheet orders credit, through the credit authorization form.
        val sheet = loanSheet("dana@harborpoint.example", "dana-pass", "0103") {
            store = it
            @Suppress("UNCHECKED_CAST")
            (it.find("EffectiveServicerProfileSettings", "servicer_guid", "sp-1")["feature_setting"] as MutableMap<String, Any>)["order_credit_enabled_for_loan"] = false
        }
        // The cast fails the test unless the sheet's order action opened the credit order form.
        val form = sheetItem(sheet, R.id.order_credit_action) as CreditOrderActivity
        val root = form.window.decorView as ViewGroup
        // The borrower's name, SSN and date of birth (as the form's date fields read it) come filled in; the loan officer
        // switches the authorization on.
        waitUntil("the authorization form") { root.all(android.widget.CompoundButton::class.java).size == 1 }
        // One top bar: the close button and the screen's title (no dead back arrow).
        assertEquals("Order credit report", start.Seen.seen(form.findViewById<TextView>(R.id.screenTitle)!!).text.toString())
        // isShown is false when the back button or any of its parents is not visible.
        assertEquals(false, form.findViewById<View>(R.id.goBackButton)!!.isShown)
        // The EditTexts come in view-tree order; index 0 is the first name and index 3 the date of
        // birth, in month-day-year with dashes.
        val fields = root.all(EditText::class.java)
        assertEquals("Priya", start.Seen.seen(fields[0]).text.toString())
        assertEquals("04-12-1988", start.Seen.seen(fields[3]).text.toString())
        // single() fails unless the form has exactly one CompoundButton, the authorization switch.
        val authorized = start.Seen.seen(root.all(android.widget.CompoundButton::class.java).single())
        assertEquals("Borrower authorized the credit check", authorized.text.toString())
        val list = submit(form)
        // After submit, exactly one CreditReport record must have loan_guid ln-3.
        assertEquals(1, store.where("CreditReport", "loan_guid", "ln-3").size)
        // The completed order's report is listed with the bureaus' scores, ready to view.
        val shown = start.Seen.texts(list.getChildAt(0))
        assertTrue(shown.toString(), "Priya Shah" in shown && listOf("718", "720", "724").all { it in shown })
    }

    @Test
    fun aReorderedReportIsListedFirst() {
        val (activity, list) = openReports()
        // Row 1 is the order row that follows the single seeded report, and its order button
        // starts the form.
        start.Seen.tap(list.getChildAt(1).findViewById<View>(R.id.orderButton)!!)
        val form = start.UserPath.next(activity, CreditOrderActivity::class.java)
        waitUntil("the authorization form") { (form.window.decorView as ViewGroup).all(android.widget.CompoundButton::class.java).size == 1 }
        // Today's date in US format, with an abbreviated month, an unpadded day and a four-digit
        // year.
        val today = java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.US).format(java.util.Date())
        // The first row of the refreshed list must carry today's date, so the reordered report
        // sorts ahead of the seeded one.
        assertTrue(today in start.Seen.texts(submit(form).getChildAt(0)))
    }

    /** Authorizes and submits the credit order form, says yes and, once the order completes, opens the reports listed. */
    private fun submit(form: CreditOrderActivity): ListView {
        // Turns the authorization switch on; Done comes only after that.
        start.Seen.seen((form.window.decorView as ViewGroup).all(android.widget.CompoundButton::class.java).single()).performClick()
        start.Seen.tap(form.findViewById<View>(R.id.onDoneButton)!!)
        // Submitting asks for a last confirmation (the lender's words, else the app's); "yes" hands the order to the back end and shows its progress.
        val confirmIntent = shadowOf(form).nextStartedActivityForResult
        val confirm = Robolectric.buildActivity(CreditOrderChickenOut::class.java, confirmIntent.intent).setup().get()
        val question = confirm.findViewById<TextView>(R.id.confirmation)!!
        waitUntil("the question") { question.text == confirm.getString(R.string.custom_credit_auth_flow_confirmation) && start.Seen.isSeen(question) }
        start.Seen.tap(confirm.findViewById<View>(R.id.yesBtn)!!)
        // The form and the confirmation are built separately, so the yes reaches the form only
        // through this receiveResult with RESULT_OK.
        shadowOf(form).receiveResult(confirmIntent.intent, android.app.Activity.RESULT_OK, null)
        // Drains the form's started intents and keeps the last progress one; last throws if none
        // was started.
        val progressIntent = generateSequence { shadowOf(form).nextStartedActivity }.last { it.component?.className == CreditOrderProgressActivity::class.java.name }
        val progress = Robolectric.buildActivity(CreditOrderProgressActivity::class.java, progressIntent).setup().get()
        val status = progress.findViewById<TextView>(R.id.status_text)!!
        // The second argument sets a longer wait limit than the other waits; the order counts as
        // done only once the status reads Order complete and is seen.
        waitUntil("the order to complete", 60_000) { status.text.toString() == "Order complete" && start.Seen.isSeen(status) }
        start.Seen.tap(progress.findViewById<View>(R.id.loadBtn)!!)
        // The load button starts a fresh reports screen, and its list is what the callers check.
        val list = start.UserPath.next(progress, CreditReportsActivity::class.java).findViewById<ListView>(R.id.simpleListView)!!
        waitUntil("the report") { list.adapter?.getItem(0) != null && list.childCount > 0 && start.Seen.isSeen(list.getChildAt(0)) }
        return list
    }
}
