/*
 * Drives the scanner from the user's side under Robolectric. Each test signs in, moves from screen
 * to screen by building every activity from the intent the app queued for it, and finally checks
 * what the back end stored. openScanner grants the camera and loads the page photo into
 * CameraStandIn before the scanner opens. toReview taps through the new-scan dialog, the tips, the
 * camera and the crop screen; scanAPage adds the send screen. sendToJordansBankStatements picks
 * the contact, loan and folder and waits for the upload.
 */
package com.ralmetia.scanner.controllers

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.scanner.controllers.ScannerJobSupport.dialogOf
import com.ralmetia.scanner.controllers.ScannerJobSupport.ok
import com.ralmetia.scanner.controllers.ScannerJobSupport.startedScreen
import com.ralmetia.scanner.controllers.ScannerJobSupport.tapRow
import com.ralmetia.scanner.views.CropImageView
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import com.ralmetia.contacts.controllers.BcJobSupport.seen as seenText
import com.ralmetia.contacts.controllers.BcJobSupport.tapTab
import start.Seen.seen
import start.Seen.tap
import stubs.backend.BackendServer
import start.UserPath
import java.io.File

/**
 * A loan officer scans a page with the camera (first time: through the tips), the scanner crops it to the page's
 * edges, the page is reviewed, sent to a client's loan folder, and the back end then holds it as a PDF; and a PDF another app
 * shares into this one is sent the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CameraStandIn::class])
class ScanJobTest {

    /**
     * Runs after every test, passed or failed, so a server started by one test is not left running
     * into the next.
     */
    @After fun stop() = BackendServer.stop()

    /**
     * startedScreen waits for the intent the app queued for this screen, and the screen is built
     * from it so the activity sees the extras the app put there; setup then takes it through
     * create, start and resume.
     */
    private fun <A : android.app.Activity> open(screen: Class<A>): A = Robolectric.buildActivity(screen, startedScreen(screen)).setup().get()

    @Test
    fun aScannedPageIsCroppedToItsEdgesAndSentToTheClientsLoanFolder() {
        // The firm has no words of its own for the scanner's buttons: the app's own labels show.
        val main = openScanner()
        // The store is kept so the LoanDoc row and the uploaded file can be queried once the send
        // has finished.
        val store = BackendServer.start()
        // The three labels are compared as one list, so a mismatch reports all of them together.
        assertEquals(listOf("Take a picture", "Send a file", "Drafts and sent"),
            listOf(R.id.picture_text, R.id.send_file_text, R.id.drafts_text).map { seen(main.findViewById<TextView>(it)!!).text.toString() })
        // The lambda runs while the crop screen shows its found edges, before next is tapped.
        val send = scanAPage(main) { crop ->
            // The photo is taken in landscape and turned upright at 2048 px high: the page's corners land near these points.
            val handles = crop.findViewById<CropImageView>(R.id.image_crop_view)!!.cropHandles.map { it.x to it.y }.sortedBy { it.first + it.second }
            // Both lists are sorted by x + y so each expected corner meets the handle at the same
            // place, whatever order cropHandles uses. The sums sort as 695, 1657, 1882 and 2947,
            // far enough apart that an 8 px miss cannot swap two corners.
            listOf(285f to 410f, 223f to 1659f, 1288f to 369f, 1227f to 1720f).sortedBy { it.first + it.second }.zip(handles).forEach { (want, got) ->
                assertEquals(want.first, got.first, 8f); assertEquals(want.second, got.second, 8f)
            }
        }
        // The name is typed before the contact is picked, and the check passed to the next call
        // confirms it survives the round trip through the contacts screen.
        seen(send.findViewById<EditText>(R.id.docNameTextView)!!).setText("Pay stub May")
        sendToJordansBankStatements(send) {
            // The screen shows what was chosen: the folder in its title, the borrower and the loan on the row; the typed name stays.
            assertEquals("Bank statements", seen(send.findViewById<TextView>(R.id.scanner_review_title)!!).text.toString())
            // The row is filled from the contact screen's result, so it is polled rather than read
            // once.
            waitUntil("the borrower and loan on the row") { seen(send.findViewById<TextView>(R.id.doc_loan_label)!!).text.toString() == "Jordan Reyes - Loan 1 - HP-2024-0101" }
            assertEquals("Pay stub May", seen(send.findViewById<EditText>(R.id.docNameTextView)!!).text.toString())
        }

        // single() fails if the folder holds no document or more than one, so the send must create
        // exactly one row.
        val doc = store.where("LoanDoc", "loan_doc_folder_guid", "f-0-1").single()
        assertEquals("Pay stub May", doc["name"])
        assertEquals("processing", doc["status"])
        assertEquals("ln-1", doc["loan_guid"])
        // store.files is keyed by the document's guid, and the one photo must arrive as a PDF of
        // exactly one page.
        Loader.loadPDF(store.files[doc["guid"]]).use { assertEquals(1, it.numberOfPages) }
    }

    @Test
    fun aPdfSharedIntoTheAppIsSentToTheClientsLoanFolder() {
        // This path signs in directly rather than through the home screen, and it waits for the
        // session token before the share arrives.
        val store = startBackend()
        signIn("dana@harborpoint.example", "dana-pass")
        waitUntil("the session") { sessionStorage().hasToken() }
        // The file is in the app's cache directory, so the shared Uri points at a file the app can
        // read. It gets two pages so the count checked at the end ties the upload to this file.
        val shared = File(app.cacheDir, "statement.pdf")
        PDDocument().use { d -> repeat(2) { d.addPage(PDPage()) }; d.save(shared) }

        // Another app shares the PDF with this one (the launcher's SEND filter).
        Robolectric.buildActivity(RalmeTiaMain::class.java, Intent(Intent.ACTION_SEND).setClass(app, RalmeTiaMain::class.java)
            .setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared))).setup()
        // The launcher is expected to start the send screen for the shared stream, and open waits
        // for that intent.
        val send = open(DocSendActivity::class.java)
        sendToJordansBankStatements(send)

        val doc = store.where("LoanDoc", "loan_doc_folder_guid", "f-0-1").single()
        Loader.loadPDF(store.files[doc["guid"]]).use { assertEquals(2, it.numberOfPages) }
    }

    @Test
    fun aScanSavedAsADraftIsListedAndSentLater() {
        val main = openScanner()
        val store = BackendServer.start()
        val send = scanAPage(main)
        seen(send.findViewById<EditText>(R.id.docNameTextView)!!).setText("Pay stub May")
        // Saving as a draft finishes the send screen without choosing a folder.
        tap(send.findViewById<View>(R.id.saveAsDraftBtn)!!)
        waitUntil("the draft saved") { send.isFinishing }

        tap(main.findViewById<View>(R.id.drafts_group)!!)
        val drafts = open(DocListActivity::class.java)
        val list = drafts.findViewById<RecyclerView>(R.id.doc_container)!!
        // Both the adapter count and the laid-out child count are awaited, so getChildAt(0)
        // returns the draft's card and not null.
        waitUntil("the draft listed") { list.adapter?.itemCount == 1 && list.childCount == 1 }
        val card = list.getChildAt(0)
        assertEquals("Pay stub May", seen(card.findViewById<TextView>(R.id.docNameView)!!).text.toString())
        assertEquals("DRAFT", seen(card.findViewById<TextView>(R.id.statusView)!!).text.toString())
        tap(card)
        // Tapping the card reveals its actions, and the review button is tapped only once it
        // shows.
        waitUntil("the card's actions") { card.findViewById<View>(R.id.reviewButton)!!.isShown }
        tap(card.findViewById<View>(R.id.reviewButton)!!)

        val review = open(DocReviewActivity::class.java)
        waitUntil("the page") { review.findViewById<View>(R.id.send_doc)!!.isShown }
        tap(review.findViewById<View>(R.id.send_doc)!!)
        // The draft goes through the same contact and folder choice as a fresh scan.
        sendToJordansBankStatements(open(DocSendActivity::class.java))

        val doc = store.where("LoanDoc", "loan_doc_folder_guid", "f-0-1").single()
        Loader.loadPDF(store.files[doc["guid"]]).use { assertEquals(1, it.numberOfPages) }
        // The scanner's start keeps the bottom tabs: Feed opens her feed.
        UserPath.tapTab(main, R.id.activityFeedBtnTab)
        UserPath.next(main, ActivityFeedActivity::class.java)
    }

    @Test
    fun afterThePhoneTurnsBacksRecropStillOpensTheScannedPage() {
        val main = openScanner()
        // toReview returns the controller, not the activity, so the review screen can be recreated
        // below.
        val review = toReview(main)
        tap(review.get().findViewById<View>(R.id.goBackButton)!!)
        // Waiting for the back dialog here makes sure it is showing when the screen is recreated.
        dialogOf(review.get(), "dialog")
        // The phone is turned while the back choices show; then she keeps the first choice, re-crop.
        review.recreate()
        (dialogOf(review.get(), "dialog") as AlertDialog).ok()
        // After the recreate, the restored dialog's first choice must still open the crop screen
        // on the one scanned page.
        val crop = open(CropActivity::class.java)
        assertEquals("Page 1 of 1", seen(crop.findViewById<TextView>(R.id.scanner_page_index)!!).text.toString())
        waitUntil("the page's edges") { crop.findViewById<View>(R.id.scanner_btn_next)!!.visibility == View.VISIBLE }
    }

    /** Dana's home, its side menu's Scanner (the camera allowed, a page in front of it). */
    private fun openScanner(): ScannerMain {
        val home = UserPath.home("dana@harborpoint.example", "dana-pass")
        // The permission is granted on the application before the scanner asks for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Set before the camera screen exists, because CameraStandIn reads it at the moment of
        // capture.
        CameraStandIn.picture = ScannerJobSupport.pagePhoto()
        // The menu entry is found by the app's own string, not by a typed label.
        UserPath.sideMenu(home, home.getString(R.string.scanner_title))
        return UserPath.next(home, ScannerMain::class.java)
    }

    /** Scans one page from the scanner's start (first time: through the tips), crops it at its found edges, reviews it: the send screen. */
    private fun scanAPage(main: ScannerMain, atCrop: (CropActivity) -> Unit = {}): DocSendActivity {
        val review = toReview(main, atCrop).get()
        // The page needs no adjusting: the user sends it at once (without "adjust done").
        tap(review.findViewById<View>(R.id.send_doc)!!)
        return open(DocSendActivity::class.java)
    }

    /** Scans one page up to its review, the page zoomed. */
    private fun toReview(main: ScannerMain, atCrop: (CropActivity) -> Unit = {}): ActivityController<DocReviewActivity> {
        tap(main.findViewById<View>(R.id.picture_group)!!)
        (dialogOf(main, "NewScan") as AlertDialog).ok()
        // The first-time tips take four taps on Done.
        val tips = open(ScannerTipsActivity::class.java)
        repeat(4) { tap(tips.findViewById<View>(R.id.btnDone)!!) }
        val camera = open(CameraActivity::class.java)
        // The camera screen's surfaces are announced by hand, as the system would announce them
        // once the screen shows; capture is tapped only after that.
        ScannerJobSupport.surfacesReady(camera)
        tap(camera.findViewById<View>(R.id.scan_capture_button)!!)
        // The crop tips follow the capture and take two taps.
        val cropTips = open(ScannerTipsActivity::class.java)
        repeat(2) { tap(cropTips.findViewById<View>(R.id.btnDone)!!) }

        val crop = open(CropActivity::class.java)
        // The next button shows only once the edges are found, so atCrop sees the final handles.
        waitUntil("the page's edges") { crop.findViewById<View>(R.id.scanner_btn_next)!!.visibility == View.VISIBLE }
        atCrop(crop)
        tap(crop.findViewById<View>(R.id.scanner_btn_next)!!)
        // One more tips screen follows next and needs one tap.
        tap(open(ScannerTipsActivity::class.java).findViewById<View>(R.id.btnDone)!!)

        // Built directly rather than through open, so the controller is kept for a later recreate.
        val review = Robolectric.buildActivity(DocReviewActivity::class.java, startedScreen(DocReviewActivity::class.java)).setup()
        waitUntil("the zoomed page") { review.get().findViewById<View>(R.id.zoomed_control_bar)!!.isShown }
        return review
    }

    /** On the send screen: picks the client Jordan, the loan and its "Bank statements" folder, and sends. */
    private fun sendToJordansBankStatements(send: DocSendActivity, atChosen: () -> Unit = {}) {
        tap(send.findViewById<View>(R.id.docLoanContainer)!!)
        // The picker's intent is kept so its result can be routed back to the send screen below.
        val pick = startedScreen(TabbedContactsActivity::class.java)
        val contacts = Robolectric.buildActivity(TabbedContactsActivity::class.java, pick).setup().get()
        // Jordan is both a borrower (the App users tab) and a CRM contact (another tab): the borrower is picked.
        var appUsers: View? = null
        // The App users fragment is found by its SOURCE_TYPE argument, and its view becomes the
        // root for tapRow, so the row tapped is the borrower rather than the contact on another
        // tab.
        waitUntil("the App users tab") { appUsers = contacts.supportFragmentManager.fragments.firstOrNull { it.arguments?.getString("SOURCE_TYPE") == "APP_USERS" }?.view; appUsers != null }
        // The tab is selected first because tapRow only scrolls lists that are shown.
        tapTab(seenText(contacts, "App users"), contacts.findViewById(R.id.results_pager)!!)
        tapRow(appUsers!!, "Jordan")
        // The loan and then the folder are chosen in two dialogs that open one after the other.
        tapRow(dialogOf(contacts, "ListChooser").window!!.decorView, "Loan 1 - HP-2024-0101")
        tapRow(dialogOf(contacts, "LoanDocFolderChooser").window!!.decorView, "Bank statements")
        waitUntil("the contact picked") { contacts.isFinishing }
        // The contact screen's result code and intent are handed to the send screen's
        // onActivityResult by hand, matched to the pick intent.
        shadowOf(send).receiveResult(pick, shadowOf(contacts).resultCode, shadowOf(contacts).resultIntent)
        waitUntil("the folder chosen") { send.findViewById<View>(R.id.sendBtn)!!.isEnabled }
        // atChosen runs after the choice and before the send.
        atChosen()
        tap(send.findViewById<View>(R.id.sendBtn)!!)
        waitUntil("the upload") { send.isFinishing }
    }
}
