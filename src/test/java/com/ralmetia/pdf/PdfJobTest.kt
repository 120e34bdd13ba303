/*
 * Tests the PDF viewer reached from a loan's action sheet. The first test seeds a two-page PDF,
 * opens it from the pay stubs folder, pages through it and rejects it. The second test opens a
 * generated pre-approval letter and e-mails it through the server's send_email request. The PDFs
 * are built in memory with PDFBox and put into the stub store's files. Rendering is checked by
 * waiting for a bitmap on the viewer's image view, and server effects are checked in the store's
 * RequestLog.
 */
package com.ralmetia.pdf

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.loans.client.activities.LoansJobSupport.letterShown
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.s__27013.R
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import start.UserPath
import java.io.ByteArrayOutputStream

/** A loan officer views a loan document's PDF and rejects it, and e-mails a generated letter from the viewer. */
@RunWith(RobolectricTestRunner::class)
class PdfJobTest {

    @After fun stop() = BackendServer.stop()

    /**
     * Builds a PDF of blank pages with PDFBox and returns its bytes; with pages = 2 the viewer's
     * index should read page 1 of 2.
     */
    private fun pdf(pages: Int): ByteArray = ByteArrayOutputStream().also { out ->
        PDDocument().use { d -> repeat(pages) { d.addPage(PDPage()) }; d.save(out) }
    }.toByteArray()

    @Test
    fun aLoanDocumentsPagesShowAndItCanBeRejected() {
        // Dana's pipeline, Jordan's loan 0101 (ln-1), its sheet's tasks: the pay stubs folder's sheet opens its document (a
        // two-page PDF on the server).
        val sheet = loanSheet("dana@harborpoint.example", "dana-pass", "0101") { it.files["d-0-0"] = pdf(2) }
        // Cast so that supportFragmentManager is reachable to find the folder's nested sheet.
        val requested = sheetItem(sheet, R.id.servicer_tasks_action) as FragmentActivity
        tap(seen(requested, "Pay stubs"))
        lateinit var view: View
        // The folder's sheet is a DialogFragment held by the first fragment's child manager; the
        // poll keeps the update button once it is shown, so it can be tapped below.
        waitUntil("the folder's sheet") {
            requested.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstOrNull()?.dialog?.window?.decorView?.findViewById<View>(R.id.update_doc_button)?.takeIf { it.isShown }?.also { view = it } != null
        }
        tap(view)
        val viewer = UserPath.next(requested, PdfViewerActivity::class.java)
        // The page counts as rendered once the image view holds a BitmapDrawable with a bitmap.
        waitUntil("the first page") { (viewer.findViewById<android.widget.ImageView>(R.id.pdf_image_view)?.drawable as? BitmapDrawable)?.bitmap != null }
        start.Seen.seen(viewer.findViewById<View>(R.id.pdf_image_view)!!)
        // page_index formatted with 1 and 2 gives the text the viewer shows for the first page of
        // two.
        assertEquals(viewer.getString(R.string.page_index, 1, 2), start.Seen.seen(viewer.findViewById<TextView>(R.id.pdf_page_index)!!).text.toString())
        start.Seen.tap(viewer.findViewById<View>(R.id.pdf_next)!!)
        waitUntil("the second page") { viewer.findViewById<TextView>(R.id.pdf_page_index)!!.text.toString() == viewer.getString(R.string.page_index, 2, 2) }

        start.Seen.tap(viewer.findViewById<View>(R.id.reject_fab)!!)
        // Rejecting finishes the viewer at once, so no wait is needed.
        assertTrue(viewer.isFinishing)
        // 400 tells the opening screen to ask for the reason of the rejection.
        assertEquals(400, shadowOf(viewer).resultCode)
    }

    @Test
    fun aLetterIsEmailedToTheBorrowerThroughTheServer() {
        // The device has an e-mail app.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.example.mail", "com.example.mail.Compose"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("com.example.mail", "com.example.mail.Compose"),
            IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/html"); addCategory(Intent.CATEGORY_DEFAULT) })
        // Dana's pipeline, Jordan's loan 0101 (ln-1), its sheet's pre-approval letter, made: the viewer shows it.
        val viewer = letterShown(sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.pre_approval_action))
        // Taken for its Store, so the request log can be read at the end.
        val store = BackendServer.start()
        waitUntil("the letter") { (viewer.findViewById<android.widget.ImageView>(R.id.pdf_image_view)?.drawable as? BitmapDrawable)?.bitmap != null }
        // The share button opens its menu (as the screen draws its frames); e-mail is in it.
        start.Seen.seen(viewer.findViewById<View>(R.id.pdf_image_view)!!)
        val menu = viewer.findViewById<com.github.clans.fab.FloatingActionMenu>(R.id.share_pdf_fab)!!
        // The menu's own toggle is its FloatingActionButton child with no id; tapping it opens the
        // share choices.
        start.Seen.tap((0 until menu.childCount).map { menu.getChildAt(it) }.first { it is com.github.clans.fab.FloatingActionButton && it.id == View.NO_ID })
        val email = viewer.findViewById<View>(R.id.email_pdf_fab)!!
        // An offscreen 1080x1920 canvas; drawing the decor view into it on every poll lets the
        // menu's reveal advance until the e-mail button counts as seen.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))
        waitUntil("the e-mail button") { viewer.window.decorView.draw(frame); start.Seen.isSeen(email) }
        start.Seen.tap(email)

        waitUntil("the letter sent") { viewer.isFinishing }
        assertEquals(viewer.getString(R.string.letter_sent_success), ShadowToast.getTextOfLatestToast())
        // single() requires exactly one send_email request in the log.
        val sent = store.all("RequestLog").single { it["kind"] == "send_email" }
        // The e-mail must target the newest LoanDoc of the loan, which is the generated letter.
        assertEquals(store.where("LoanDoc", "loan_guid", "ln-1").last()["guid"], sent["target"])
        assertEquals("jordan.reyes@example.com", (sent["arguments"] as Map<*, *>)["email"])
    }
}
