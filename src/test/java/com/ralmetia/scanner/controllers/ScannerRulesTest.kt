/*
 * Checks that a password-protected PDF chosen through the scanner's send-a-file option is refused.
 * A one-page PDF is encrypted with PDFBox, ScannerMain is built directly from an explicit intent,
 * the chooser it starts is answered with the file's Uri, and the test then waits for the refusal
 * toast.
 */
package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import java.io.File

/** The scanner's rules: a password-protected PDF picked to send is refused. */
@RunWith(RobolectricTestRunner::class)
class ScannerRulesTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun aPasswordProtectedPdfIsNotSent() {
        startBackend()
        signIn("dana@harborpoint.example", "dana-pass")
        // Waits until sign-in has stored a session token.
        waitUntil("the session") { sessionStorage().hasToken() }
        val locked = File(app.cacheDir, "locked.pdf")
        // A user password is set, so the saved file cannot be opened without it.
        PDDocument().use { d -> d.addPage(PDPage()); d.protect(StandardProtectionPolicy("owner", "secret", AccessPermission())); d.save(locked) }

        val main = Robolectric.buildActivity(ScannerMain::class.java, Intent(app, ScannerMain::class.java)).setup().get()
        main.findViewById<View>(R.id.send_file_group)!!.performClick()
        var picker: Intent? = null
        // Each poll takes the next intent started for a result, until a chooser appears.
        waitUntil("the file picker") { picker = shadowOf(main).nextStartedActivityForResult?.intent; picker?.action == Intent.ACTION_CHOOSER }
        // The picked file comes back as the result's data, the way a document picker returns it.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(locked)))

        // The latest toast must carry the app's own refusal string.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == main.getString(R.string.cant_send_locked_doc) }
        assertEquals(main.getString(R.string.cant_send_locked_doc), ShadowToast.getTextOfLatestToast())
    }
}
