/*
 * Starts the PDF viewer directly with an intent naming a document the back end does not have,
 * after signing in, and expects the error toast and the viewer closing. The sign-in happens first
 * so that the viewer's request runs with a session.
 */
package com.ralmetia.pdf

import android.content.Intent
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** The PDF viewer's error path: a document the server can't give is reported and the viewer closes. */
@RunWith(RobolectricTestRunner::class)
class PdfViewerRulesTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun aDocumentTheServerCannotGiveIsReportedAndTheViewerCloses() {
        startBackend()
        signIn("dana@harborpoint.example", "dana-pass")
        // Waits for the stored token, so that the viewer's request is not sent before the session
        // exists.
        waitUntil("the session") { sessionStorage().hasToken() }
        // d-9-9 is no document on the server.
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, Intent(app, PdfViewerActivity::class.java)
            .putExtra("URL_EXTRA", "/app_api/v1/view_doc/loan_doc/d-9-9").putExtra("LOAN_DOC_GUID", "d-9-9")).setup().get()

        // The failure is reported asynchronously, so the toast is read only once the viewer is
        // finishing.
        waitUntil("the viewer to close") { viewer.isFinishing }
        assertEquals(viewer.getString(R.string.error_retrieving_document), ShadowToast.getTextOfLatestToast())
    }
}
