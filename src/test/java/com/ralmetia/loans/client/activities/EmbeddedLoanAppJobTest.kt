package com.ralmetia.loans.client.activities

import android.content.Intent
import android.webkit.WebView
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.loanApp
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import com.ralmetia.auth.controllers.ShellJobSupport.all
import android.view.View
import com.ralmetia.loans.client.s__27013.R
import org.robolectric.shadows.ShadowDialog
import start.Seen
import start.UserPath
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Job 10: a borrower continues her loan application: the server's form page opens signed in, and the page's submit hands back to My Loan. */
@RunWith(RobolectricTestRunner::class)
class EmbeddedLoanAppJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theApplicationPageOpensAndItsSubmitReturnsToMyLoan() {
        signedIn("priya.shah@example.com", "priya-pass")
        val intent = Intent(app, EmbeddedLoanAppActivity::class.java).putExtra("abstract_loan_id", loanApp("app-2"))
        val screen = Robolectric.buildActivity(EmbeddedLoanAppActivity::class.java, intent).setup().get()
        val web = (screen.window.decorView as android.view.ViewGroup).all(WebView::class.java).first()
        waitUntil("the application page") { shadowOf(web).lastLoadedUrl != null }
        // The page gets the room below the toolbar (the JVM's WebView itself measures nothing).
        waitUntil("the page shown") { start.Seen.isSeen(web.parent as android.view.View) }
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith("http://localhost:3000/loan_app/app-2?"))
        assertTrue(url, url.contains("submitUrl=loanportal://loan_app_submit"))
        assertEquals("Token token=" + sessionStorage().getString2("token"), shadowOf(web).lastAdditionalHttpHeaders["Authorization"])

        // The page's submit button navigates to the submit URL.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "loanportal://loan_app_submit"))
        waitUntil("My Loan") { screen.isFinishing }
        val next = shadowOf(screen).nextStartedActivity
        // Priya's application has 1 of its 3 phases done: My Loan reopens at the start of the next one.
        assertEquals(1, next.getIntExtra("phase_number", -1))
    }

    @Test
    fun aBorrowerStartsANewApplicationFromTheSideMenu() {
        // Chris (has1003, one loan): home's side menu offers a new loan application in its loan row.
        val home = UserPath.home("chris.novak@example.com", "chris-pass")
        val row = home.findViewById<android.view.ViewGroup>(R.id.borrower_context_section)!!
        UserPath.openSideMenu(home)
        waitUntil("the new application row") { Seen.texts(row).contains(home.getString(R.string.custom_new_loan_app_menu_text)) }
        Seen.tap(row)
        // The dialog's confirm opens My Loan and, on it, the application: the server makes a new one, its form page opens.
        lateinit var confirm: View
        waitUntil("the new application dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.start_dialog_positive_button)?.takeIf { Seen.isSeen(it) }?.also { confirm = it } != null }
        Seen.tap(confirm)
        val screen = UserPath.next(home, EmbeddedLoanAppActivity::class.java)
        val web = (screen.window.decorView as android.view.ViewGroup).all(WebView::class.java).first()
        waitUntil("the application page") { shadowOf(web).lastLoadedUrl != null }
        val app = BackendServer.start().where("UserLoanApp", "app_user_guid", "au-3").single { it["loan_guid"] == null }
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("http://localhost:3000/loan_app/${app["guid"]}"))
    }
}
