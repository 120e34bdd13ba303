/*
 * Tests the PDF viewer activity under Robolectric against the stub backend server. Each test
 * starts the backend, signs in and waits for a session token before building the activity, and the
 * after hook stops the server. One test opens the viewer on a document URL the server cannot serve
 * and expects the activity to finish with the retrieval-error toast. The other saves a two-page
 * PDF to the cache, steps to the second page and checks that the page label survives recreation.
 */
package com.ralmetia.pdf

import android.content.Intent
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import android.view.View
import android.widget.TextView
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.io.File

/** The PDF viewer's rules: a document the server can't give is reported and the viewer closes; a turned screen keeps the page. */
@RunWith(RobolectricTestRunner::class)
class PdfViewerRulesTest {

    /**
     * JUnit runs this after every test, even a failing one, so each test's server is stopped
     * before the next test starts its own.
     */
    @After fun stop() = BackendServer.stop()

    @Test
    fun aDocumentTheServerCannotGiveIsReportedAndTheViewerCloses() {
        startBackend()
        signIn("dana@harborpoint.example", "dana-pass")
        // Blocks until session storage holds a token, so the viewer is only built after sign-in
        // has finished.
        waitUntil("the session") { sessionStorage().hasToken() }
        // d-9-9 is no document on the server.
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, Intent(app, PdfViewerActivity::class.java)
            .putExtra("URL_EXTRA", "/app_api/v1/view_doc/loan_doc/d-9-9").putExtra("LOAN_DOC_GUID", "d-9-9")).setup().get()

        // The viewer finishes asynchronously, so the toast is read only after finishing has
        // started.
        waitUntil("the viewer to close") { viewer.isFinishing }
        assertEquals(viewer.getString(R.string.error_retrieving_document), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theViewerKeepsThePageLastViewedWhenTheScreenTurns() {
        startBackend()
        signIn("dana@harborpoint.example", "dana-pass")
        waitUntil("the session") { sessionStorage().hasToken() }
        // PDFBox builds two blank pages in memory and saves them to the cache; use closes the
        // document afterward.
        val file = File(app.cacheDir, "two-pages.pdf").also { f -> PDDocument().use { d -> repeat(2) { d.addPage(PDPage()) }; d.save(f) } }
        val controller = Robolectric.buildActivity(PdfViewerActivity::class.java, Intent(app, PdfViewerActivity::class.java)
            .putExtra("FILE_PATH_EXTRA", file.absolutePath)).setup()
        // The viewer was opened at its first page by a starting page argument; the user turns to the second.
        controller.get().supportFragmentManager.findFragmentByTag("fragment_pdf_viewer")!!.requireArguments().putInt("current_page_index", 0)
        // One tap on next steps from the first page to the second.
        start.Seen.tap(controller.get().findViewById<View>(R.id.pdf_next)!!)

        // Recreating the activity stands in for the screen turning.
        controller.recreate()
        // The second page of two shows as 2 of 2.
        assertEquals(app.getString(R.string.page_index, 2, 2), controller.get().findViewById<TextView>(R.id.pdf_page_index)!!.text.toString())
    }
}
