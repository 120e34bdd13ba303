/*
 * Covers the newer loan details screen reached from a partner's pipeline row, and the back path of
 * the requested-documents screen. Texts are polled with waitUntil over texts(...) or with
 * waitForText, and layout is checked through global visible rectangles. A letter's page is fetched
 * again with HttpURLConnection, using the URL and headers that the WebView's shadow recorded, so
 * the served HTML itself can be read. loanRow's optional block receives the Store, and the
 * milestone test uses it to cut the loan's milestones to one.
 */
package com.ralmetia.loans.client.activities

import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.loans.client.activities.LoansJobSupport.loanRow
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.activities.LoansJobSupport.texts
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import com.ralmetia.loans.client.s__27013.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Seen
import start.UserPath
import stubs.backend.BackendServer

/**
 * A loan's details screen shows its borrower, milestone progress and letters, a letter's row opening its page; its milestones button lists
 * every milestone, its letters button opens the loan's letters page.
 */
@RunWith(RobolectricTestRunner::class)
class LoanDetailsJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theDetailsShowTheBorrowerTheMilestonesAndTheLetters() {
        // Sam, a partner of Dana's lender, which gives its partners the new loan experience: his pipeline's row of
        // Jordan's loan 0101 (ln-1) opens its details.
        val pipeline = loanRow("sam.ortiz@realty.example", "sam-pass", "0101")
        // The row's tap starts LoanDetailsV2, which the test takes as the details screen.
        val details = UserPath.next(pipeline, LoanDetailsV2::class.java)
        waitUntil("the borrower") { texts(details).any { it == "Jordan Reyes" } }
        waitUntil("the day it was made") { texts(details).any { it == details.getString(R.string.created_on, "FEB 1, 2024") } }
        // Two of the six milestones of ln-1 are complete.
        val ratio = details.getString(R.string.ratio_completed, "2", "6")
        waitUntil("the milestone ratio") { texts(details).any { it == ratio } }
        // Of the loan's three tasks one is done, two are outstanding; the letters button leaves both lines in sight.
        val done = details.requireViewById<TextView>(R.id.docs_completed_count)
        val outstanding = details.requireViewById<TextView>(R.id.docs_requested_count)
        // The counts read 1 document and 2 documents, which shows the singular and plural forms of
        // the label.
        waitUntil("the document counts") { done.text.toString() == "1 document" && outstanding.text.toString() == "2 documents" }
        val button = Seen.seen(details.requireViewById<View>(R.id.view_letters_button))
        for (line in listOf(done, outstanding)) {
            Seen.seen(line)
            // getGlobalVisibleRect fills each Rect with on-screen bounds, and intersects is true
            // on any overlap. Each count line must therefore lie wholly clear of the button. The
            // line's text is the failure message.
            assertFalse(line.text.toString(), Rect.intersects(Rect().also { line.getGlobalVisibleRect(it) }, Rect().also { button.getGlobalVisibleRect(it) }))
        }
        // The loan's two letters are listed.
        val letters = details.requireViewById<RecyclerView>(R.id.documents_list)
        // Two items must be bound and at least one row drawn before the first child can be tapped.
        waitUntil("the letters") { (letters.adapter?.itemCount ?: 0) == 2 && letters.childCount > 0 }
        // The first, the prequalification letter, opens its own page, which the back end serves to the signed-in web view.
        Seen.tap(letters.getChildAt(0))
        // The letter row starts DynamicLetterWebViewActivity, and its first WebView is the one
        // that loaded the letter.
        val letter = UserPath.next(details, DynamicLetterWebViewActivity::class.java).window.decorView.all(WebView::class.java)[0]
        // The web view's last load is replayed with its recorded extra headers via
        // setRequestProperty. The request thus carries the same headers as the page load, and the
        // body is read as text.
        val page = (URL(shadowOf(letter).lastLoadedUrl).openConnection() as HttpURLConnection)
            .apply { shadowOf(letter).lastAdditionalHttpHeaders.forEach(::setRequestProperty) }.inputStream.bufferedReader().readText()
        // The whole page is the failure message if the letter's heading is missing.
        assertTrue(page, "Prequalification letter for Jordan Reyes" in page)

        // The details activity is still alive under the letter page, so its buttons can be tapped
        // again.
        Seen.tap(details.requireViewById<View>(R.id.milestones_button))
        val progress = UserPath.next(details, LoanProgressActivity::class.java)
        // Clear to Close is one of the listed milestones.
        waitForText({ progress.window.decorView }, "Clear to Close")
        // The seeded milestones carry no notes: none reads "null".
        assertFalse(texts(progress.window.decorView).toString(), "null" in texts(progress.window.decorView))

        // The letters button opens the same web view activity, this time for the loan's letters
        // page.
        Seen.tap(details.requireViewById<View>(R.id.view_letters_button))
        val lettersPage = UserPath.next(details, DynamicLetterWebViewActivity::class.java)
        // The page counts as open once its web view container is seen.
        Seen.seen(lettersPage.requireViewById<View>(R.id.dl_webview_container))
    }

    @Test
    fun aLoanWhoseOnlyMilestoneIsCompleteShowsIt() {
        // Jordan's loan 0101 (ln-1) as tracked by a lender with a single milestone, Application, which it has reached.
        val pipeline = loanRow("sam.ortiz@realty.example", "sam-pass", "0101") { store ->
            val loan = store.get("Loan", "ln-1")
            // take(1) keeps only the first milestone, Application. The expected ratio is then 1 of
            // 1, which checks that a fully complete loan shows correctly.
            loan["loan_milestones"] = (loan["loan_milestones"] as List<*>).take(1)
        }
        val details = UserPath.next(pipeline, LoanDetailsV2::class.java)
        // With one milestone, complete, ratio_completed is formatted with 1 and 1.
        val ratio = details.getString(R.string.ratio_completed, "1", "1")
        waitUntil("the milestone ratio") { texts(details).any { it == ratio } }
        waitUntil("the milestone") { texts(details).any { it == "Application" } }
    }

    @Test
    fun backFromAFoldersDocumentsTheRequestedDocumentsAreListedAgain() {
        // Dana's loan 0101, its requested documents, the folder Pay stubs, then back: the folders are shown again.
        val docs = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.requested_docs_action)
        // Tapping the folder row shows that folder's documents inside the same activity.
        tap(seen(docs, "Pay stubs"))
        // A file in the Pay stubs folder shows that its documents are listed.
        waitForText({ docs.window.decorView }, "Pay stubs - April.pdf")
        // Back returns to the folder list rather than finishing the activity, since docs is
        // checked again below.
        Seen.tap(docs.requireViewById(R.id.goBackButton))
        // A folder's status line shows that the folder list is drawn again.
        waitForText({ docs.window.decorView }, "Incomplete - Waiting for the borrower")
        seen(docs, "Pay stubs")
    }
}
