package com.ralmetia.borrower.valvoRio.controllers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.texts
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.scanner.controllers.ScannerJobSupport.dialogOf
import com.ralmetia.scanner.controllers.ScannerJobSupport.tapRow
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.UserPath
import stubs.backend.BackendServer
import java.io.File

/** Job 13: the borrower's document portal (Docs tab) lists the loan's folders (its drafts among them) and the ways to add documents; a folder lists its documents. */
@RunWith(RobolectricTestRunner::class)
class DocumentPortalJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun portalListsFoldersAndAFoldersDocuments() {
        // Jordan's home, its Docs tab.
        val docs = UserPath.tab(UserPath.home("jordan.reyes@example.com", "jordan-pass"), R.id.docPortalBtnTab)
        seen(docs, "Bank statements")
        // Its folder of drafts (documents not sent yet) and the ways to add documents.
        seen(docs, "Not sent")
        seen(docs, "Upload a document")
        seen(docs, "Send a PDF")
        // Each folder counts its documents.
        assertTrue(texts(docs).contains("1 document"))
        tap(seen(docs, "Pay stubs"))
        // The toolbar counts the folder's one document; the document opens on its page.
        seen(docs, "Pay stubs (1)")
        tap(seen(docs, "Pay stubs - April"))
        val viewer = UserPath.next(docs, com.ralmetia.pdf.PdfViewerActivity::class.java)
        seen(viewer, viewer.getString(R.string.page_index, 1, 1))
    }

    @Test
    fun sendingAPdfGoesPastTheFolderChooserToThePdfPicker() {
        val docs = UserPath.tab(UserPath.home("jordan.reyes@example.com", "jordan-pass"), R.id.docPortalBtnTab)
        // Send a PDF: the folder chooser lists the folders of the loan her portal is on; she picks one, then the system's PDF picker opens.
        tap(seen(docs, "Send a PDF"))
        tapRow(dialogOf(docs as androidx.fragment.app.FragmentActivity, "LoanDocFolderChooser").window!!.decorView, "Bank statements")
        var pick: Intent? = null
        waitUntil("the PDF picker") { pick = shadowOf(docs).nextStartedActivityForResult?.intent; pick?.action == Intent.ACTION_CHOOSER }
        assertEquals("application/pdf", pick!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        // The user picks a one-page PDF. Jordan's lender turns on the borrower dashboard and its multi-document upload, so
        // the PDF is kept on the phone (unsent, in the chosen folder) and the dashboard opens on that folder; other
        // borrowers get the single-document send screen (DocSendActivity).
        val pdf = File(app.cacheDir, "statement.pdf")
        PDDocument().use { d -> d.addPage(PDPage()); d.save(pdf) }
        shadowOf(docs).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        val dashboard = UserPath.next(docs, BorrowerDashboardActivity::class.java)
        waitUntil("the dashboard's folder") { texts(dashboard).isNotEmpty() }
        // The portal stays open behind it.
        assertTrue(!docs.isFinishing)
        seen(docs, "Not sent")
    }
}
