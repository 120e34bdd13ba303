package com.ralmetia.loans.client.activities

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import com.ralmetia.loans.client.activities.LoansJobSupport.texts
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Seen
import stubs.backend.BackendServer

/**
 * Job 8: a loan's details screen shows its borrower, milestone progress and letters; its milestones button lists
 * every milestone, its letters button opens the loan's letters page.
 */
@RunWith(RobolectricTestRunner::class)
class LoanDetailsJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theDetailsShowTheBorrowerTheMilestonesAndTheLetters() {
        signedIn("dana@harborpoint.example", "dana-pass")
        // The launcher's start-up sync stores the lender's settings (letters shown on a loan's details).
        Robolectric.buildActivity(com.ralmetia.auth.controllers.RalmeTiaMain::class.java).setup()
        waitUntil("the lender's settings", 60_000) { sessionStorage().isAnyTrue("view_dynamic_letters_from_mobile_loan") }
        // As the list row and the loan app sheet open it.
        val intent = Intent(app, LoanDetailsV2::class.java).putExtra(LoanDetailsV2.getLoanGuidExtraKey(), "ln-1")
        val details = Robolectric.buildActivity(LoanDetailsV2::class.java, intent).setup().get()
        waitUntil("the borrower") { texts(details).any { it == "Jordan Reyes" } }
        // Two of the six milestones of ln-1 are complete.
        val ratio = details.getString(R.string.ratio_completed, "2", "6")
        waitUntil("the milestone ratio") { texts(details).any { it == ratio } }
        // The loan's two letters are listed.
        val letters = details.requireViewById<RecyclerView>(R.id.documents_list)
        waitUntil("the letters") { (letters.adapter?.itemCount ?: 0) == 2 }
        Seen.seen(letters.getChildAt(0))

        Seen.tap(details.requireViewById<View>(R.id.milestones_button))
        val progressIntent = shadowOf(details).nextStartedActivity
        assertEquals(LoanProgressActivity::class.java.name, progressIntent.component?.className)
        val progress = Robolectric.buildActivity(LoanProgressActivity::class.java, progressIntent).setup().get()
        waitForText({ progress.window.decorView }, "Clear to Close")
        // The seeded milestones carry no notes: none reads "null".
        assertFalse(texts(progress.window.decorView).toString(), "null" in texts(progress.window.decorView))

        Seen.tap(details.requireViewById<View>(R.id.view_letters_button))
        val lettersIntent = shadowOf(details).nextStartedActivity
        assertEquals(DynamicLetterWebViewActivity::class.java.name, lettersIntent.component?.className)
        val lettersPage = Robolectric.buildActivity(DynamicLetterWebViewActivity::class.java, lettersIntent).setup().get()
        Seen.seen(lettersPage.requireViewById<View>(R.id.dl_webview_container))
    }
}
