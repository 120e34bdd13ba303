/*
 * Job tests of the borrower dashboard opened from the My Loan tab, using BcJobSupport helpers to
 * find and tap text. dashboard() signs in, opens the tab and sets store to the Store that
 * BackendServer.start() returns, so tests can read and change back-end records while the screen is
 * open. Follow-on screens are taken from nextStarted and built from their intents by hand, and
 * results between them are delivered with receiveResult. Failures are checked through the latest
 * toast and dialog.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.Store
import start.UserPath

/**
 * The borrower's dashboard (My Loan) lists the loan's open tasks, and its completed ones on their page.
 * A disclosure on it is e-signed after the two-factor code. A disclosure that no longer loads shows an error.
 */
@RunWith(RobolectricTestRunner::class)
class BorrowerDashboardJobTest {

    /**
     * Assigned only in dashboard(), so each test must call that before touching the store.
     */
    private lateinit var store: Store

    @After fun stop() = BackendServer.stop()

    private fun dashboard(): BorrowerDashboardActivity {
        // Jordan's home; its My Loan tab opens the dashboard of the loan in context (his default loan).
        val dash = UserPath.tab(UserPath.home("jordan.reyes@example.com", "jordan-pass"), R.id.myloanBtnTab) as BorrowerDashboardActivity
        store = BackendServer.start()
        return dash
    }

    /**
     * Waits for the next intent the activity started and returns it; the intent is captured inside
     * the condition because reading nextStartedActivity takes it off the queue.
     */
    private fun nextStarted(from: Activity): Intent {
        lateinit var next: Intent
        waitUntil("the next screen") { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        return next
    }

    @Test
    fun dashboardListsTheOpenTasksAndTheCompletedOnes() {
        val dash = dashboard()
        seen(dash, "Loan Estimate")
        seen(dash, "Bank statements")
        seen(dash, "Photo ID")
        // A task's folder offers to add a document.
        tap(seen(dash, "Bank statements"))
        tap(seen(dash, "Add a document"))
        lateinit var sheet: android.view.View
        waitUntil("the ways to add it") {
            // The sheet is the decor view of the first DialogFragment's dialog that shows the text
            // Take a picture; its dismiss button is tapped before going back.
            dash.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull()?.dialog?.window?.decorView
                ?.takeIf { "Take a picture" in start.Seen.texts(it) }?.also { sheet = it } != null
        }
        tap(sheet.findViewById<android.view.View>(R.id.bottom_sheet_dismiss)!!)
        dash.onBackPressed()
        // Back on the dashboard its list may be drawn again under the first row found: tap the row that stays.
        waitUntil("the completed tasks' row") { runCatching { tap(seen(dash, "Completed tasks")) }.isSuccess }
        seen(dash, "Intent to proceed")
        seen(dash, "Pay stubs")
    }

    @Test
    fun seeAllProgressListsTheLoansSteps() {
        val dash = dashboard()
        tap(seen(dash, "See all progress"))
        seen(dash, "Loan progress")
        seen(dash, "Underwriting")
        seen(dash, "Clear to Close")
    }

    @Test
    fun aDisclosureIsSignedAfterTheTwoFactorCode() {
        val dash = dashboard()
        tap(seen(dash, "Loan Estimate"))
        // The back end asks for the second factor first.
        val twoFactorIntent = nextStarted(dash)
        assertEquals(TwoFactorAuthDialog::class.java.name, twoFactorIntent.component?.className)
        // Built by hand from the started intent and run to resumed by setup(); the test then waits
        // for the send-code methods to be listed.
        val twoFactor = Robolectric.buildActivity(TwoFactorAuthDialog::class.java, twoFactorIntent).setup().get()
        val methods = twoFactor.findViewById<RadioGroup>(R.id.methodGroup)!!
        waitUntil("the ways to send a code") { methods.childCount > 0 }
        // The first method is chosen before the primary button asks for a code.
        start.Seen.seen(methods.getChildAt(0)).performClick()
        tap(twoFactor.findViewById<Button>(R.id.primaryButton)!!)
        waitUntil("the code field") { start.Seen.isSeen(twoFactor.findViewById<EditText>(R.id.codeInput)!!) }
        // The code reaches the user only once the server has sent it (the send runs in the background).
        waitUntil("the code sent") { store.find("User", "email", "jordan.reyes@example.com")!!["two_factor_code"] != null }
        start.Seen.seen(twoFactor.findViewById<EditText>(R.id.codeInput)!!).setText("123456")
        tap(twoFactor.findViewById<Button>(R.id.primaryButton)!!)
        waitUntil("the code accepted") { twoFactor.isFinishing }
        // Activities built separately exchange no results by themselves, so the dialog's result
        // code and data are handed to the dashboard as if it had returned, which lets the
        // dashboard go on to e-signing.
        shadowOf(dash).receiveResult(twoFactorIntent, shadowOf(twoFactor).resultCode, shadowOf(twoFactor).resultIntent)
        // Then the disclosure opens for signing.
        val esignIntent = nextStarted(dash)
        assertEquals(EsignActivity::class.java.name, esignIntent.component?.className)
        val esign = Robolectric.buildActivity(EsignActivity::class.java, esignIntent).setup().get()
        val web = esign.window.decorView.all(WebView::class.java).first()
        assertEquals("http://localhost:3000/esign/as-1", shadowOf(web).lastLoadedUrl)
        // Signed on the page, the signing service sends the browser to the lender's callback.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://localhost:3000/esign_callback?assignment=as-1&event=signing_complete")
        waitUntil("the e-sign screen to close") { esign.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(esign).resultCode)
        assertEquals(true, store.get("Assignment", "as-1")["completed"])
    }

    @Test
    fun aDocumentToAcceptOpensInTheViewerWhichAcceptsIt() {
        // The appraisal report is Jordan's to accept; its card opens it in the viewer, whose accept button answers 200.
        val dash = dashboard()
        tap(seen(dash, "Appraisal report"))
        val viewer = UserPath.next(dash, com.ralmetia.pdf.PdfViewerActivity::class.java)
        lateinit var accept: android.view.View
        waitUntil("the accept button") { viewer.findViewById<android.view.View>(R.id.accept_fab)?.takeIf { start.Seen.isSeen(it) }?.also { accept = it } != null }
        tap(accept)
        // The viewer's result code is checked for 200 rather than Activity.RESULT_OK.
        assertEquals(200, shadowOf(viewer).resultCode)
    }

    @Test
    fun aDisclosureThatNoLongerLoadsShowsAnError() {
        val dash = dashboard()
        val card = seen(dash, "Loan Estimate")
        // The loan officer withdraws the disclosure while the borrower looks at the dashboard.
        store.remove("Assignment", store.get("Assignment", "as-1"))
        tap(card)
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == dash.getString(R.string.there_was_an_error) }
        // No screen may have been started after the error.
        assertNull(shadowOf(dash).nextStartedActivity)
    }

    @Test
    fun aDisclosureThatNoLongerLoadsLeavesNoLoadingDialog() {
        val dash = dashboard()
        val card = seen(dash, "Loan Estimate")
        store.remove("Assignment", store.get("Assignment", "as-1"))
        tap(card)
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == dash.getString(R.string.there_was_an_error) }
        // The loading dialog shown while the disclosure was fetched is closed, so the dashboard can be used again.
        assertEquals(false, ShadowDialog.getLatestDialog()?.isShowing ?: false)
    }
}
