/*
 * Signs a borrower in against the stub backend and follows a switch of the active loan across
 * HomeActivity, BorrowerContextPickerActivity and EmbeddedLoanAppActivity. At each step it checks
 * both the screens and the context the repository has stored. activeContext reads the repository
 * flow with a short timeout, so polls inside waitUntil never hang. openSideMenuLoanRow waits until
 * the menu's loan row is clickable. The second test recreates the picker to check that it still
 * lists both loans.
 */
package com.ralmetia.auth.controllers

import android.view.View
import android.widget.LinearLayout
import android.webkit.WebView
import android.widget.TextView
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.BcJobSupport
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.s__27013.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import start.Seen
import start.UserPath

/**
 * A borrower switches the active loan: home's side menu shows it, its loan row opens the loan picker, the pick (her loan
 * application) becomes the active one; home then continues that application on its form page.
 */
@RunWith(RobolectricTestRunner::class)
class BorrowerContextJobTest {

    @After fun stop() = BackendServer.stop()

    /** The active loan as the app keeps it (read between runs of the main looper, which does the writing). */
    private fun activeContext(): BorrowerContext? = runBlocking {
        // first() takes the current value. The 100 ms timeout gives null when nothing has been
        // emitted yet, so the caller's poll simply tries again.
        withTimeoutOrNull(100) { BorrowerContextRepository.getRepository(app).borrowerContextFlow.first() }
    }

    /** Opens the side menu of a screen and returns its loan-context row, once the active loan is shown in it. */
    private fun openSideMenuLoanRow(screen: android.app.Activity): View {
        UserPath.openSideMenu(screen)
        val row = screen.findViewById<View>(R.id.borrower_context_section)!!
        waitUntil("the loan row") { row.isShown && row.hasOnClickListeners() }
        return Seen.seen(row)
    }

    @Test
    fun pickingHerLoanApplicationMakesItTheActiveOneThatHomeContinues() {
        val homeScreen = UserPath.home("priya.shah@example.com", "priya-pass")
        assertTrue(homeScreen is HomeActivity)
        var before: BorrowerContext? = null
        // Polls until the stored context is a LOAN, the borrower's default, and keeps it as before
        // for the comparisons below.
        waitUntil("the borrower's default loan as context") { before = activeContext(); before?.contextType == BorrowerContext.ContextType.LOAN }

        // Home's side menu shows the active loan and offers to switch it.
        val row = openSideMenuLoanRow(homeScreen)
        // The row's title must match the title of the stored context.
        assertEquals(before!!.title, Seen.seen(row.findViewById<TextView>(R.id.borrower_context_title)!!).text.toString())
        assertEquals(homeScreen.getString(R.string.side_nav_switch_loan), Seen.seen(row.findViewById<TextView>(R.id.title)!!).text.toString())
        Seen.tap(row)
        val picker = UserPath.next(homeScreen, BorrowerContextPickerActivity::class.java)
        val list = picker.findViewById<LinearLayout>(R.id.borrower_context_list)!!
        val cards = { list.all(TextView::class.java).filter { it.id == R.id.property_card_title } }
        // Two cards are expected: the loan and the loan application.
        waitUntil("the borrower's loan and loan application") { cards().size == 2 }
        // Loans may sit in a collapsed group: open it first.
        list.all(TextView::class.java).filter { it.id == R.id.group_title }.forEach { if (!cards().first().isShown) Seen.tap(it) }
        // The card that is not the active loan is the one to pick.
        val other = Seen.seen(cards().first { it.text.toString() != before!!.title })
        // The application's card tells how far it is.
        assertTrue(Seen.texts(list).contains("1 of 3 steps complete"))
        Seen.tap(other)

        // Back home (the picker hands over to home), the side menu shows the picked loan.
        val after = UserPath.next(picker, HomeActivity::class.java)
        // The picker reopens home with FROM_CONTEXT_PICKER set.
        assertTrue(after.intent.getBooleanExtra("FROM_CONTEXT_PICKER", false))
        waitUntil("the picked loan to become the active one") { activeContext()?.title == other.text.toString() }
        // The picked card becomes a LOAN_APP context, not a LOAN.
        assertEquals(BorrowerContext.ContextType.LOAN_APP, activeContext()!!.contextType)
        val title = openSideMenuLoanRow(after).findViewById<TextView>(R.id.borrower_context_title)!!
        waitUntil("the picked loan in the side menu") { title.text.toString() == other.text.toString() }
        Seen.seen(title)

        // Home's button continues the application; its form page opens signed in, and the page's submit hands back to My Loan.
        Seen.tap(BcJobSupport.seen(after, "Continue application"))
        val form = UserPath.next(after, EmbeddedLoanAppActivity::class.java)
        val web = (form.window.decorView as android.view.ViewGroup).all(WebView::class.java).first()
        // lastLoadedUrl stays null until the form activity loads its page.
        waitUntil("the application page") { shadowOf(web).lastLoadedUrl != null }
        // The page gets the room below the toolbar (the JVM's WebView itself measures nothing).
        waitUntil("the page shown") { Seen.isSeen(web.parent as View) }
        val url = shadowOf(web).lastLoadedUrl
        // The URL must carry the application's path and a submitUrl in the app's own scheme, which
        // the web client then catches.
        assertTrue(url, url.startsWith("http://localhost:3000/loan_app/app-2?") && url.contains("submitUrl=loanportal://loan_app_submit"))
        // The session token goes into the Authorization header in the form Token token= followed
        // by the token.
        assertEquals("Token token=" + sessionStorage().getString("token"), shadowOf(web).lastAdditionalHttpHeaders["Authorization"])
        // The page's submit button navigates to the submit URL; Priya's application has 1 of its 3 phases done: My Loan reopens at the next one.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "loanportal://loan_app_submit"))
        waitUntil("My Loan") { form.isFinishing }
        // With 1 of 3 phases done, My Loan is asked for phase_number 1. The default of -1 would
        // show that the extra is missing.
        assertEquals(1, shadowOf(form).nextStartedActivity.getIntExtra("phase_number", -1))
    }

    @Test
    fun theLoanPickerTurnedSidewaysStillListsHerLoans() {
        val homeScreen = UserPath.home("priya.shah@example.com", "priya-pass")
        Seen.tap(openSideMenuLoanRow(homeScreen))
        // The picker is read through get() every time, so the list lambdas follow the picker
        // across its recreation.
        val picker = UserPath.opened(homeScreen, BorrowerContextPickerActivity::class.java)
        val list = { picker.get().findViewById<LinearLayout>(R.id.borrower_context_list)!! }
        val cards = { list().all(TextView::class.java).filter { it.id == R.id.property_card_title } }
        waitUntil("the borrower's loan and loan application") { cards().size == 2 }

        // The phone is turned: the picker is drawn again from the loans it has, and still lists them.
        picker.recreate()
        waitUntil("the loans after turning") { cards().size == 2 }
        // The same group expanding as in the first test, now on the rebuilt views.
        list().all(TextView::class.java).filter { it.id == R.id.group_title }.forEach { if (!cards().first().isShown) Seen.tap(it) }
        cards().forEach { Seen.seen(it) }
        assertTrue(Seen.texts(list()).contains("1 of 3 steps complete"))
    }
}
