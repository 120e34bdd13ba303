package com.ralmetia.borrower.valvoRio.controllers

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.texts
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.valvoRio.views.EditDocValvoRioBottomSheet
import com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.scanner.controllers.ScannerJobSupport.dialogOf
import com.ralmetia.scanner.controllers.ScannerJobSupport.tapRow
import com.ralmetia.snui.widget.SNUIInput
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Seen
import start.UserPath
import stubs.backend.BackendServer
import java.io.File

/** The borrower's document portal (Docs tab) lists the loan's folders (its drafts among them) and the ways to add documents; a folder lists its documents. */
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
    fun aPdfSentFromThePortalWaitsUnderNotSentToBeNamedOrDeleted() {
        val docs = UserPath.tab(UserPath.home("jordan.reyes@example.com", "jordan-pass"), R.id.docPortalBtnTab) as FragmentActivity
        // Send a PDF: the folder chooser lists the folders of the loan her portal is on; she picks one, then the system's PDF picker opens.
        tap(seen(docs, "Send a PDF"))
        tapRow(dialogOf(docs, "LoanDocFolderChooser").window!!.decorView, "Bank statements")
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
        // Back in the portal the PDF waits under Not sent, without a name yet: she names it on its sheet, then deletes it.
        dashboard.onBackPressedDispatcher.onBackPressed()
        tap(seen(docs, "Not sent"))
        waitUntil("the draft's card") { docs.window.decorView.cards().size == 1 }
        // Its card reads the day it was kept.
        tap(docs.window.decorView.cards().single().findViewById(R.id.subtitle)!!)
        Seen.seen(sheet(docs).findViewById<SNUIInput>(R.id.edit_doc_title)!!).text = "May statement"
        tap(sheet(docs).findViewById(R.id.bottom_sheet_dismiss)!!)
        tap(seen(docs, "May statement"))
        tap(sheet(docs).findViewById(R.id.delete)!!)
        tap((dialogOf(docs, "DeleteDocumentDialog") as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
        seen(docs, "No drafts yet")
        assertTrue(docs.window.decorView.cards().isEmpty())
        docs.onBackPressedDispatcher.onBackPressed()
        seen(docs, "0 documents not sent")
    }

    @Test
    fun theFolderChooserNamesTheLoanThePdfGoesTo() {
        val docs = UserPath.tab(UserPath.home("jordan.reyes@example.com", "jordan-pass"), R.id.docPortalBtnTab) as FragmentActivity
        tap(seen(docs, "Send a PDF"))
        // Above the folders: the loan her documents go to (its address and number).
        val chooser = dialogOf(docs, "LoanDocFolderChooser").window!!.decorView
        waitUntil("the loan it goes to") { Seen.texts(chooser).any { it.startsWith("Loan #") } }
    }

    @Test
    fun aFolderChooserShownWhileThePhoneTurnsClosesAndIsAskedAgain() {
        val home = UserPath.home("jordan.reyes@example.com", "jordan-pass")
        UserPath.tapTab(home, R.id.docPortalBtnTab)
        val portal = UserPath.opened<FragmentActivity>(home)
        tap(seen(portal.get(), "Send a PDF"))
        dialogOf(portal.get(), "LoanDocFolderChooser")
        // The phone turns: the chooser, which no longer knows where the picked folder goes, closes; she asks again and picks.
        val docs = portal.recreate().get()
        waitUntil("the chooser to close") { docs.supportFragmentManager.findFragmentByTag("LoanDocFolderChooser") == null }
        tap(seen(docs, "Send a PDF"))
        tapRow(dialogOf(docs, "LoanDocFolderChooser").window!!.decorView, "Bank statements")
        waitUntil("the PDF picker") { shadowOf(docs).nextStartedActivityForResult?.intent?.action == Intent.ACTION_CHOOSER }
    }

    @Test
    fun draftCardsUnderNotSentLineUp() {
        // Jordan sends two PDFs from the portal (the folder chosen the first time is kept): both cards start at one left edge.
        val docs = UserPath.tab(UserPath.home("jordan.reyes@example.com", "jordan-pass"), R.id.docPortalBtnTab) as FragmentActivity
        val pdf = File(app.cacheDir, "statement.pdf")
        PDDocument().use { d -> d.addPage(PDPage()); d.save(pdf) }
        repeat(2) { i ->
            tap(seen(docs, "Send a PDF"))
            if (i == 0) tapRow(dialogOf(docs, "LoanDocFolderChooser").window!!.decorView, "Bank statements")
            var pick: Intent? = null
            waitUntil("the PDF picker") { pick = shadowOf(docs).nextStartedActivityForResult?.intent; pick != null }
            shadowOf(docs).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
            UserPath.next(docs, BorrowerDashboardActivity::class.java).onBackPressedDispatcher.onBackPressed()
        }
        tap(seen(docs, "Not sent"))
        waitUntil("the drafts' cards") { docs.window.decorView.cards().size == 2 }
        assertEquals(1, docs.window.decorView.cards().map { c -> Rect().also { c.getGlobalVisibleRect(it) }.left }.distinct().size)
    }

    private fun View.cards(): List<ValvoRioDocCard> =
        if (this is ValvoRioDocCard) listOf(this).filter { Seen.isSeen(it) } else (this as? ViewGroup)?.children?.flatMap { it.cards() }?.toList().orEmpty()

    /** The draft's edit sheet, once shown: it draws in its own window. */
    private fun sheet(docs: FragmentActivity): View {
        var sheet: View? = null
        waitUntil("the draft's sheet") {
            sheet = docs.supportFragmentManager.fragments.filterIsInstance<EditDocValvoRioBottomSheet>().mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }.firstOrNull()
            sheet?.findViewById<View>(R.id.delete)?.let { Seen.isSeen(it) } == true
        }
        return sheet!!
    }
}
