package com.ralmetia.loans.client.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItemOpened
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.Store

/** Verification of assets: the loan officer approves the report from the loan action sheet, then reads it there. */
@RunWith(RobolectricTestRunner::class)
class VoaJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theLoanOfficerApprovesTheReportThenReadsTheBorrowersAccounts() {
        lateinit var store: Store
        // Dana's pipeline, Jordan's loan 0101: its sheet offers the asset report awaiting her approval.
        val sheet = loanSheet("dana@harborpoint.example", "dana-pass", "0101") { store = it }
        val review = sheetItem(sheet, R.id.review_pending_voa_orders)
        val approve = review.findViewById<Button>(ViewIds.voa_submit_button)!!
        waitUntil("the report") { approve.hasOnClickListeners() }
        start.Seen.tap(approve)
        // Approving asks first; confirming approves the order's report on the back end and closes the screen.
        waitUntil("the confirmation") { ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing }
        start.Seen.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the screen to close") { review.isFinishing }
        assertEquals(true, store.get("VerificationOrder", "vo-1")["report_approved"])
        assertEquals(Activity.RESULT_OK, shadowOf(review).resultCode)

        // Back on the sheet (handed the screen's result), the approved report is there to view.
        shadowOf(sheet.first).receiveResult(review.intent, shadowOf(review).resultCode, shadowOf(review).resultIntent)
        val activity = sheetItem(sheet, R.id.view_voa_orders)
        val accounts = activity.findViewById<RecyclerView>(ViewIds.voa_accounts_list)!!
        try {
            waitUntil("the accounts") { (accounts.adapter?.itemCount ?: 0) > 0 }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; toast: ${ShadowToast.getTextOfLatestToast()}, finishing: ${activity.isFinishing}")
        }
        assertEquals(2, accounts.adapter!!.itemCount)
        // Two accounts; the list shows the first one's name and balance, and the account opens its details.
        waitUntil("the first account") { start.Seen.withText(accounts, "\$18,250.75") != null }
        start.Seen.tap(start.Seen.withText(accounts, "Everyday Checking")!!)
        val accountScreen = start.UserPath.opened(activity, VOAAccountDetailsActivity::class.java)
        val account = accountScreen.get()
        waitUntil("the account's details") { start.Seen.withText(account.window.decorView, "\$18,250.75") != null }
        // Its transactions open from the details' row, each with its date.
        start.Seen.tap(generateSequence<android.view.View>(start.Seen.withText(account.window.decorView, "Transactions")) { it.parent as? android.view.View }.first { it.hasOnClickListeners() })
        waitUntil("the transactions") { start.Seen.withText(account.window.decorView, "Apr 1, 2024") != null }
        // Turned while on them, then back from them: the details that come back (the ones the system recreated) show their rows.
        accountScreen.recreate()
        start.Seen.tap(accountScreen.get().findViewById(R.id.goBackButton))
        val details = accountScreen.get().supportFragmentManager.findFragmentById(R.id.voa_account_fragment)!!
        waitUntil("the account's details again") { "\$18,250.75" in start.Seen.texts(details.requireView()) }

        // The savings account's refresh failed (the bank asks for extra verification): its row opens the error page, whose
        // button sends the borrower a fix link with the message she types; the back end keeps it with the order.
        start.Seen.tap(start.Seen.withText(accounts, "High Yield Savings")!!)
        val errorScreen = start.UserPath.opened(activity, VOARefreshErrorPage::class.java)
        var error = errorScreen.get()
        assertEquals("Extra verification needed", start.Seen.seen(error.findViewById<android.widget.TextView>(ViewIds.voaErrorHeader)!!).text.toString())
        start.Seen.tap(error.findViewById<Button>(ViewIds.voaSendMessageButton)!!)
        waitUntil("the message dialog") { ShadowDialog.getLatestDialog()?.findViewById<android.widget.EditText>(ViewIds.message_content)?.isShown == true }
        // Turned while it asks, the dialog, which no longer knows where its text goes, closes; the page asks again.
        error = errorScreen.recreate().get()
        waitUntil("the dialog to close") { error.supportFragmentManager.findFragmentByTag("VOARefreshError") == null }
        start.Seen.tap(error.findViewById<Button>(ViewIds.voaSendMessageButton)!!)
        waitUntil("the message dialog") { ShadowDialog.getLatestDialog()?.findViewById<android.widget.EditText>(ViewIds.message_content)?.isShown == true }
        val message = ShadowDialog.getLatestDialog() as AlertDialog
        start.Seen.seen(message.findViewById<android.widget.EditText>(ViewIds.message_content)!!).setText("Please sign in to your savings again")
        start.Seen.tap(message.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the fix link") { store.where("RequestLog", "kind", "voa_fix_link").isNotEmpty() }
        val link = store.where("RequestLog", "kind", "voa_fix_link").single()
        assertEquals("vo-1", link["target"])
        assertEquals("Please sign in to your savings again", (link["arguments"] as Map<*, *>)["message"])

        // From the sheet she orders a new verification: the form comes filled in with Jordan's details as the server holds
        // them (his date of birth as the form's date fields read it) and is sent as it is.
        val form = sheetItem(sheet, R.id.order_voa)
        waitUntil("the order form") { "04-12-1988" in start.Seen.texts(form.window.decorView) }
        val asked = ShadowDialog.getLatestDialog()
        start.Seen.tap(form.findViewById<android.view.View>(ViewIds.onDoneButton)!!)
        waitUntil("the confirmation") { ShadowDialog.getLatestDialog().let { it !== asked && it is AlertDialog && it.isShowing } }
        start.Seen.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the order to be sent") { form.isFinishing }
        assertEquals("04-12-1988", (store.where("VerificationOrder", "loan_guid", "ln-1").last()["form"] as Map<*, *>)["dob"])
    }

    /** The confirmation the order form shows, while it is showing. */
    private fun asked(form: Activity) = ((form as androidx.fragment.app.FragmentActivity).supportFragmentManager
        .findFragmentByTag("CONFIRMATION_DIALOG") as? androidx.fragment.app.DialogFragment)?.dialog?.takeIf { it.isShowing } as AlertDialog?

    @Test
    fun anOrderAskedAboutWhileThePhoneTurnsIsAskedAgainAndSent() {
        lateinit var store: Store
        val opened = sheetItemOpened(loanSheet("dana@harborpoint.example", "dana-pass", "0101") { store = it }, R.id.order_voa)
        waitUntil("the order form") { "04-12-1988" in start.Seen.texts(opened.get().window.decorView) }
        start.Seen.tap(opened.get().findViewById<android.view.View>(ViewIds.onDoneButton)!!)
        waitUntil("the confirmation") { asked(opened.get()) != null }
        // The phone turns: the question, which no longer knows what it confirms, closes; the form asks again and sends.
        val form = opened.recreate().get()
        waitUntil("the question to close") { asked(form) == null }
        waitUntil("the order form") { "04-12-1988" in start.Seen.texts(form.window.decorView) }
        start.Seen.tap(form.findViewById<android.view.View>(ViewIds.onDoneButton)!!)
        waitUntil("the confirmation") { asked(form) != null }
        start.Seen.tap(asked(form)!!.getButton(DialogInterface.BUTTON_POSITIVE))
        waitUntil("the order to be sent") { form.isFinishing }
        assertEquals("04-12-1988", (store.where("VerificationOrder", "loan_guid", "ln-1").last()["form"] as Map<*, *>)["dob"])
    }
}
