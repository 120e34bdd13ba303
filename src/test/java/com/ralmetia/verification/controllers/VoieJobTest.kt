/*
 * Exercises the income and employment verification screen opened from a loan's action sheet, with
 * the stub back end holding the loans and orders. Each test builds the sheet with loanSheet, may
 * edit server data in its setup lambda, and opens the VOIE item with sheetItem. It then reads and
 * taps through Seen and the shared text helpers while polling the store for what the screen sent.
 * covers and pageOf check that a step drawn over another hides it both to the eye and to touch.
 * One test stops the server early to drop the connection.
 */
package com.ralmetia.verification.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIInput
import com.ralmetia.underwriting.views.UnderwritingJobSupport.seen
import com.ralmetia.underwriting.views.UnderwritingJobSupport.tapText
import com.ralmetia.underwriting.views.UnderwritingJobSupport.texts
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import android.view.View
import app.api2.ViewIds
import start.Seen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.Store

/** Verification of income and employment from the loan action sheet: the borrower's report; no borrower, no verification. */
@RunWith(RobolectricTestRunner::class)
class VoieJobTest {

    /**
     * Runs after every test, including the one that has already stopped the server.
     */
    @After fun stop() = BackendServer.stop()

    @Test
    fun theBorrowersIncomeReportIsShown() {
        // Dana's pipeline, Jordan's loan 0101, its sheet's VOIE.
        val activity = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.view_voie)
        // The borrower's tab, and the report of the seeded order: the employer and the monthly income.
        seen(activity, "Jordan Reyes")
        seen(activity, "Lone Star Software")
        // The verified monthly income (its one verified employer) and the income source read the same.
        assertTrue(texts(activity).toString(), texts(activity).count { it == "\$9,800.00" } == 2 && "1 employer" in texts(activity))
        // Its payroll and pay stub orders each have a PDF: the sheet asks which to view, and the payroll report's page opens.
        tapText(activity, "View the report")
        // The report choice opens as a dialog, so the test waits for it before reading its
        // window's views.
        waitUntil("the report sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The dialog's rows can arrive after it shows, hence this second wait.
        waitUntil("the payroll row") { Seen.withText(sheet, "Payroll report") != null }
        Seen.tap(Seen.withText(sheet, "Payroll report")!!)
        seen(activity, "Payroll report - Lone Star Software.pdf")
        // The PDF list's first page view must be on screen, not merely created.
        waitUntil("the report's page") { activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.pdf_pages)?.let { it.childCount > 0 && Seen.isSeen(it.getChildAt(0)) } == true }
    }

    /**
     * Whether [page], the step drawn over the page below it, covers that page as the user sees it: opaque, and a tap on
     * [below] (a view of the page below) does not reach it.
     */
    private fun covers(page: View, below: View): Boolean {
        // Window coordinates of below, used to aim the tap at its centre.
        val at = IntArray(2).also { below.getLocationInWindow(it) }
        var reached = false
        // A temporary listener records whether the touch lands on below; it consumes the event and
        // is removed right after.
        below.setOnTouchListener { _, _ -> reached = true; true }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            // Down then up at below's centre, dispatched from the root so the view tree picks the
            // receiver as for a finger; a 200x100 view at (40, 300) is tapped at (140, 350).
            page.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + below.width / 2f, at[1] + below.height / 2f, 0))
        below.setOnTouchListener(null)
        // Both must hold: a translucent background would let the page below show through even when
        // touches are blocked.
        return page.background?.opacity == android.graphics.PixelFormat.OPAQUE && !reached
    }

    /** The step of the VOIE page that holds [v]. */
    private fun pageOf(v: View): View = generateSequence(v) { it.parent as? View }.first { (it.parent as? View)?.id == R.id.voie_main_fragment_container }

    @Test
    fun theLoanOfficerApprovesTheIncomeReport() {
        lateinit var store: Store
        // store is captured from the setup lambda so the server's data can be checked after the
        // taps.
        val activity = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101") { store = it }, R.id.view_voie)
        seen(activity, "Lone Star Software")
        // The report's button asks first: the question is a page of its own over the report, and its button approves the
        // report on the back end.
        val approve = activity.findViewById<View>(ViewIds.voie_approve_button)!!
        Seen.tap(approve)
        seen(activity, "Approve this income report?")
        val question = pageOf(Seen.withText(activity.window.decorView, "Approve this income report? It is then used for the loan.")!!)
        // The approve button underneath must not receive a tap aimed at it while the question is
        // showing.
        assertTrue(covers(question, approve))
        // The question page holds its own view with the same id, so this finds the one inside the
        // question, not the one below.
        Seen.tap(question.findViewById<View>(ViewIds.voie_approve_button)!!)
        // Any ln-1 order whose reportApproved is the string true passes.
        waitUntil("the approval") { store.where("VOIEOrder", "loan_guid", "ln-1").any { it["reportApproved"] == "true" } }
    }

    @Test
    fun anOrderPlacedOnTheFormIsShownWhenVoieIsOpenedAgain() {
        lateinit var store: Store
        val sheet = loanSheet("dana@harborpoint.example", "dana-pass", "Priya") { store = it }
        val voie = sheetItem(sheet, R.id.view_voie)
        // Priya's loan has no order yet: the order form, filled in with her details as the server holds them, is sent with
        // her new phone number typed in; the order keeps the form as sent.
        lateinit var submit: View
        // Waits until the submit button both exists and is shown, and keeps it for the tap.
        waitUntil("the order form") { voie.findViewById<View>(ViewIds.voie_form_submit)?.takeIf { it.isShown }?.also { submit = it } != null }
        // Seen.seen scrolls the phone field into sight and returns it, so the number is typed into
        // a visible field.
        Seen.seen(voie.findViewById<SNUIInput>(ViewIds.voie_phone)!!).text = "5125550147"
        Seen.tap(submit)
        seen(voie, voie.getString(R.string.voie_ordered_message_from_form, "Priya Shah"))
        // The form is stored as a map on the order, and its phone must be exactly the digits
        // typed.
        assertEquals("5125550147", (store.where("VOIEOrder", "loan_guid", "ln-3").single()["form"] as Map<*, *>)["phone"])
        tapText(voie, voie.getString(R.string.voie_return_to_loan))
        waitUntil("back to the loan") { voie.isFinishing }
        // Opened again, VOIE shows the order placed (and offers a reminder to the borrower).
        val again = sheetItem(sheet, R.id.view_voie)
        seen(again, again.getString(R.string.voie_send_reminder_email))
        // The reminder goes out; the page saying so covers the order's page (and its reminder button) below it.
        val remind = Seen.withText(again.window.decorView, again.getString(R.string.voie_send_reminder_email))!!
        Seen.tap(remind)
        seen(again, again.getString(R.string.voie_email_sent_to_borrower, "Priya Shah"))
        // The reminder button stays in the tree under the new page; covers checks that it can be
        // neither seen through nor tapped.
        assertTrue(covers(pageOf(again.findViewById<View>(ViewIds.voie_email_sent_message)!!), remind))
        waitUntil("the reminder") { store.where("RequestLog", "kind", "voie_connect_email").isNotEmpty() }
        // Exactly one reminder request is logged, so the single tap sent one email.
        assertEquals(1, store.where("RequestLog", "kind", "voie_connect_email").size)
    }

    @Test
    fun aLoanWithoutBorrowersCannotBeVerified() {
        // Dana's pipeline, loan 0102 (ln-2), whose borrower the server no longer holds; its sheet's VOIE: there is no
        // borrower to verify, the screen says so and closes once the message is dismissed.
        val activity = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0102") { it.get("Loan", "ln-2")["borrower"] = null }, R.id.view_voie)
        // The error dialog appears only after loading fails, so the test polls for it.
        waitUntil("the error") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Seen.seen requires the message to be on screen, not only set.
        assertEquals(activity.getString(R.string.voie_unable_to_load), Seen.seen(dialog.findViewById<TextView>(android.R.id.message)!!).text.toString())
        Seen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the screen to close") { activity.isFinishing }
    }

    @Test
    fun voieOpenedWhileTheServerCannotBeReachedSaysItCannotLoad() {
        // Dana's pipeline, Jordan's loan 0101, its sheet; the connection drops before she taps VOIE: the screen says it
        // cannot load and closes once the message is dismissed.
        val sheet = loanSheet("dana@harborpoint.example", "dana-pass", "0101")
        // Stopping the server after the sheet has loaded makes only the VOIE screen's own requests
        // fail.
        BackendServer.stop()
        val activity = sheetItem(sheet, R.id.view_voie)
        waitUntil("the error") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.voie_unable_to_load), Seen.seen(dialog.findViewById<TextView>(android.R.id.message)!!).text.toString())
        Seen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the screen to close") { activity.isFinishing }
    }
}
