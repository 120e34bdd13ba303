/*
 * Walks a borrower from the home screen's side menu, through the new-application dialog, into the
 * embedded web form, and out again through the leave dialog. Each dialog is taken from
 * ShadowDialog.getLatestDialog and polled until its button is seen. The new application's guid is
 * read back from the backend Store, so the WebView's loaded URL can be matched against the record
 * the server created.
 */
package com.ralmetia.loans.client.activities

import android.webkit.WebView
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.auth.controllers.ShellJobSupport.all
import android.view.View
import com.ralmetia.loans.client.s__27013.R
import org.robolectric.shadows.ShadowDialog
import start.Seen
import start.UserPath
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** A borrower starts a new loan application (continuing one: BorrowerContextJobTest). */
@RunWith(RobolectricTestRunner::class)
class EmbeddedLoanAppJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun aBorrowerStartsANewApplicationFromTheSideMenu() {
        // Chris (has1003, one loan): home's side menu offers a new loan application in its loan row.
        val home = UserPath.home("chris.novak@example.com", "chris-pass")
        // The row is looked up before the menu opens. Its texts are then polled until the
        // new-application entry appears.
        val row = home.findViewById<android.view.ViewGroup>(R.id.borrower_context_section)!!
        UserPath.openSideMenu(home)
        waitUntil("the new application row") { Seen.texts(row).contains(home.getString(R.string.custom_new_loan_app_menu_text)) }
        Seen.tap(row)
        // The dialog's confirm opens My Loan and, on it, the application: the server makes a new one, its form page opens.
        lateinit var confirm: View
        // The latest dialog is polled until its confirm button is both present and seen, which
        // covers the dialog still being built.
        waitUntil("the new application dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.start_dialog_positive_button)?.takeIf { Seen.isSeen(it) }?.also { confirm = it } != null }
        // It says what it starts (the lender's words, or the app's own when the lender gives none).
        org.junit.Assert.assertEquals(home.getString(R.string.custom_new_loan_app_dialog_confirm_button), (confirm as android.widget.TextView).text.toString())
        // Start stays off (a tap does nothing) until the box that acknowledges the new application is ticked.
        assertFalse(confirm.isEnabled)
        // The acknowledge box is a compound view, so the tap goes to its inner action_button.
        Seen.tap(confirm.rootView.findViewById<View>(R.id.start_dialog_checkbox).findViewById(R.id.action_button))
        assertTrue(confirm.isEnabled)
        Seen.tap(confirm)
        // UserPath.next yields the EmbeddedLoanAppActivity that the confirm started.
        val screen = UserPath.next(home, EmbeddedLoanAppActivity::class.java)
        val web = (screen.window.decorView as android.view.ViewGroup).all(WebView::class.java).first()
        // The page loads asynchronously, so the test waits for any URL before checking it.
        waitUntil("the application page") { shadowOf(web).lastLoadedUrl != null }
        // The new application is the UserLoanApp for au-3 that has no loan_guid yet. single fails
        // if the server made none or several.
        val app = BackendServer.start().where("UserLoanApp", "app_user_guid", "au-3").single { it["loan_guid"] == null }
        // The loaded URL must start with the loan_app path carrying that application's guid. The
        // URL itself is the failure message.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("http://localhost:3000/loan_app/${app["guid"]}"))
        // The toolbar's close (X) asks whether to leave; leaving closes the application.
        Seen.tap(screen.requireViewById(R.id.goBackButton))
        lateinit var leave: View
        // The close button does not finish the screen at once. The test waits for the leave
        // dialog's positive button.
        waitUntil("the leave dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.exit_dialog_positive_button)?.takeIf { Seen.isSeen(it) }?.also { leave = it } != null }
        Seen.tap(leave)
        assertTrue(screen.isFinishing)
    }
}
