package com.ralmetia.pdf

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.TextView
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.Store
import java.io.ByteArrayOutputStream
import java.io.File

/** Job 19: a loan officer views a loan document's PDF and rejects it, and e-mails a generated letter from the viewer. */
@RunWith(RobolectricTestRunner::class)
class PdfJobTest {

    private lateinit var store: Store

    @Before fun signedIn() {
        store = startBackend()
        val signInScreen = signIn("dana@harborpoint.example", "dana-pass")
        // Signed in, the launcher syncs the lender's settings (SettingsQuery) before it routes home.
        var back: Intent? = null
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        val launcher = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        waitUntil("home") { shadowOf(launcher).nextStartedActivity != null }
    }

    @After fun stop() = BackendServer.stop()

    private fun pdf(pages: Int): ByteArray = ByteArrayOutputStream().also { out ->
        PDDocument().use { d -> repeat(pages) { d.addPage(PDPage()) }; d.save(out) }
    }.toByteArray()

    @Test
    fun aLoanDocumentsPagesShowAndItCanBeRejected() {
        store.files["d-0-0"] = pdf(2)
        // As DocHandlerFragment.openDoc opens a loan document for a loan officer.
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, Intent(app, PdfViewerActivity::class.java)
            .putExtra("URL_EXTRA", "/app_api/v1/view_doc/loan_doc/d-0-0").putExtra("LOAN_DOC_GUID", "d-0-0").putExtra("REJECT_EXTRA", true)).setup().get()

        waitUntil("the first page") { (viewer.findViewById<android.widget.ImageView>(R.id.pdf_image_view)?.drawable as? BitmapDrawable)?.bitmap != null }
        start.Seen.seen(viewer.findViewById<View>(R.id.pdf_image_view)!!)
        assertEquals(viewer.getString(R.string.page_index, 1, 2), start.Seen.seen(viewer.findViewById<TextView>(R.id.pdf_page_index)!!).text.toString())
        start.Seen.tap(viewer.findViewById<View>(R.id.pdf_next)!!)
        waitUntil("the second page") { viewer.findViewById<TextView>(R.id.pdf_page_index)!!.text.toString() == viewer.getString(R.string.page_index, 2, 2) }

        start.Seen.tap(viewer.findViewById<View>(R.id.reject_fab)!!)
        assertTrue(viewer.isFinishing)
        // 400 tells the opening screen to ask for the reason of the rejection.
        assertEquals(400, shadowOf(viewer).resultCode)
    }

    @Test
    fun aLetterIsEmailedToTheBorrowerThroughTheServer() {
        val letter = File(app.cacheDir, "letter.pdf").apply { writeBytes(pdf(1)) }
        // The device has an e-mail app.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("com.example.mail", "com.example.mail.Compose"))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName("com.example.mail", "com.example.mail.Compose"),
            IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/html"); addCategory(Intent.CATEGORY_DEFAULT) })
        // As LetterGenerationMainActivity opens the letter it made.
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, Intent(app, PdfViewerActivity::class.java)
            .putExtra("FILE_PATH_EXTRA", letter.absolutePath).putExtra("ALLOW_SHARE", true)
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("jordan.reyes@example.com")).putExtra(Intent.EXTRA_SUBJECT, "Your pre-approval")
            .putExtra("LOAN_DOC_GUID", "d-0-0").putExtra("abstract_loan_id", LoanReference(LoanEntityType.LOAN, "ln-1"))
            .putExtra("letter_type", "pre_approval")).setup().get()

        waitUntil("the letter") { (viewer.findViewById<android.widget.ImageView>(R.id.pdf_image_view)?.drawable as? BitmapDrawable)?.bitmap != null }
        // The share button opens its menu (as the screen draws its frames); e-mail is in it.
        start.Seen.seen(viewer.findViewById<View>(R.id.pdf_image_view)!!)
        val menu = viewer.findViewById<com.github.clans.fab.FloatingActionMenu>(R.id.share_pdf_fab)!!
        start.Seen.tap((0 until menu.childCount).map { menu.getChildAt(it) }.first { it is com.github.clans.fab.FloatingActionButton && it.id == View.NO_ID })
        val email = viewer.findViewById<View>(R.id.email_pdf_fab)!!
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888))
        waitUntil("the e-mail button") { viewer.window.decorView.draw(frame); start.Seen.isSeen(email) }
        start.Seen.tap(email)

        waitUntil("the letter sent") { viewer.isFinishing }
        assertEquals(viewer.getString(R.string.letter_sent_success), ShadowToast.getTextOfLatestToast())
        val sent = store.all("RequestLog").single { it["kind"] == "send_email" }
        assertEquals("d-0-0", sent["target"])
        assertEquals("jordan.reyes@example.com", (sent["arguments"] as Map<*, *>)["email"])
    }
}
