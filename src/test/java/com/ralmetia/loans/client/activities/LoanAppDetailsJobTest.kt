package com.ralmetia.loans.client.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import app.api2.ViewIds
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.loanApp
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.widget.ListView
import android.view.ViewGroup
import com.ralmetia.auth.controllers.ShellJobSupport.all
import stubs.backend.BackendServer

/** Job 9: the loan officer opens a submitted loan application and returns it to the borrower with a reason. */
@RunWith(RobolectricTestRunner::class)
class LoanAppDetailsJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun aSubmittedApplicationIsReturnedWithTheReason() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        // As the loan app sheet opens it.
        val intent = Intent(app, LoanAppDetailsActivity::class.java).putExtra("abstract_loan_id", loanApp("app-1"))
        val details = Robolectric.buildActivity(LoanAppDetailsActivity::class.java, intent).setup().get()
        waitUntil("the application's header") { start.Seen.isSeen(details.requireViewById<android.view.View>(ViewIds.loan_app_header)) }

        // The review lists the application's answers.
        LoansJobSupport.waitForText({ details.window.decorView }, "First name")
        start.Seen.tap(details.requireViewById<android.view.View>(R.id.options_btn))
        // The actions menu (an androidx PopupMenu) lists "Request revision from borrower" for a submitted application.
        val popup = org.robolectric.Shadows.shadowOf(app as android.app.Application).latestPopupWindow
        val items = (popup.contentView as? ListView) ?: (popup.contentView as ViewGroup).all(ListView::class.java).first()
        val revision = details.getString(R.string.request_borrower_revision)
        val at = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == revision }
        items.performItemClick(items.adapter.getView(at, null, items), at, items.adapter.getItemId(at))

        lateinit var dialog: AlertDialog
        waitUntil("the return dialog") {
            val f = details.supportFragmentManager.findFragmentByTag("ReturnLoanAppDialog") as? ReturnLoanAppDialog
            (f?.dialog as? AlertDialog)?.also { dialog = it } != null
        }
        start.Seen.seen(dialog.requireViewById<EditText>(ViewIds.return_reason)).setText("Please add your employer")
        start.Seen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))

        waitUntil("the server to hold the return") { store.get("UserLoanApp", "app-1")["rejected"] == true }
        assertEquals("Please add your employer", store.get("UserLoanApp", "app-1")["return_message"])
        // Opened again, the application shows it was returned.
        val again = Robolectric.buildActivity(LoanAppDetailsActivity::class.java, intent).setup().get()
        waitUntil("the returned status") { start.Seen.withText(again.window.decorView, "returned") != null }
    }
}
