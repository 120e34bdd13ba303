/*
 * Drives the requested-documents screen of a seeded loan through Robolectric against the backend
 * server, then checks the server's Store for what the screen sent. requestedDocs opens the screen
 * from the loan sheet and keeps the Store that BackendServer.start() returns. seenInList and
 * folderSheet find rows and the folder's bottom sheet by polling with waitUntil. giftLetterSender
 * builds on all three to reach the form request sender with its borrowers loaded. Every test reads
 * Store state through where queries, counting records before acting so that only new ones are
 * judged.
 */
package com.ralmetia.forms.controllers

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItemOpened
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.activities.RequestedDocsActivity
import com.ralmetia.scanner.controllers.DocRequestActivity
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.Store
import start.UserPath

/** The loan officer sees the loan's requested documents and forms, and asks the borrower for another document or a form. */
@RunWith(RobolectricTestRunner::class)
class RequestedDocsJobTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so the backend server is
     * always stopped.
     */
    @After fun stop() = BackendServer.stop()

    /** Scrolls the request list row by row, as the user does, until a shown row holds [text]. */
    private fun seenInList(activity: Activity, text: String): TextView {
        // The first RecyclerView in the window is taken as the request list, so the screen must
        // hold no other RecyclerView before it.
        val list = activity.window.decorView.all(RecyclerView::class.java).first()
        var row = 0
        lateinit var found: TextView
        waitUntil("\"$text\" in the list") {
            val shown = activity.window.decorView.all(TextView::class.java).firstOrNull { start.Seen.isSeen(it) && it.text.contains(text) }
            // While no shown row matches, each poll scrolls one position further and wraps with
            // modulo the item count. With 5 items the positions go 0, 1, 2, 3, 4, 0, and so on
            // until the row is drawn. A missing or empty adapter skips the scroll, and the poll
            // just waits.
            if (shown == null) list.adapter?.itemCount?.takeIf { it > 0 }?.let { list.scrollToPosition(row++ % it) }
            // The block reports true only when a match was assigned to found, so found is set
            // whenever the wait ends on true.
            shown?.also { found = it } != null
        }
        return found
    }

    /**
     * Assigned only in requestedDocs. Tests that read it must go through requestedDocs, directly
     * or through giftLetterSender, or the lateinit read throws.
     */
    private lateinit var store: Store

    /** Dana's requested documents of loan ln-1: her pipeline's loan sheet, its tasks action. */
    private fun requestedDocs(): RequestedDocsActivity {
        // The loan sheet's tasks action is expected to open RequestedDocsActivity, and the cast
        // fails the test if it does not.
        val requested = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.servicer_tasks_action) as RequestedDocsActivity
        // start() is called once the screen is up, and the Store it returns is kept for the
        // assertions.
        store = BackendServer.start()
        return requested
    }

    /** Taps the folder [name] in the list and returns its sheet. */
    private fun folderSheet(requested: RequestedDocsActivity, name: String): View {
        // The folder row is found by scrolling and then tapped. Its sheet is looked up by tag in
        // the child fragment manager of the screen's first fragment, not in the activity's own
        // manager.
        tap(seenInList(requested, name))
        lateinit var sheet: View
        waitUntil("the folder's sheet") {
            val requests = requested.supportFragmentManager.fragments.first().childFragmentManager
            (requests.findFragmentByTag("LOAN_DOC_BOTTOM_SHEET") as? DialogFragment)?.dialog?.window?.decorView?.also { sheet = it } != null
        }
        // The user drags the sheet up to see all its buttons.
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet.requireViewById<View>(com.google.android.material.R.id.design_bottom_sheet)).state =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        return sheet
    }

    @Test
    fun loanOfficerSeesTheRequestedDocsAndAsksTheBorrowerForADocument() {
        // Seeing the questionnaire row shows that the list has loaded before a folder is opened.
        val requested = requestedDocs()
        // The loan's requests: the form asked for and the document folders.
        seenInList(requested, "Property questionnaire")
        // The folder's sheet: ask the borrower for a document.
        val sheet = folderSheet(requested, "Bank statements")
        // The request button is reached on the expanded sheet. The !! fails the test if the sheet
        // lacks it.
        tap(sheet.findViewById<View>(R.id.request_borrower_btn)!!)
        // UserPath.next yields the DocRequestActivity that the tap started from the
        // requested-documents screen.
        val ask = UserPath.next(requested, DocRequestActivity::class.java)
        // The name field's id names a container, so the text goes into the first visible EditText
        // inside it.
        ask.findViewById<View>(R.id.document_name_edit_text)!!.all(EditText::class.java).first { start.Seen.isSeen(it) }.setText("W-2 forms")
        start.Seen.seen(ask.findViewById<EditText>(R.id.doc_description)!!).setText("Both of the last two years")
        tap(ask.findViewById<View>(R.id.send_request_button)!!)
        // The send is asynchronous, so the store is polled until ln-1 has a LoanDocFolder named
        // after the entered document.
        waitUntil("the requested document folder") { store.where("LoanDocFolder", "owning_loan_guid", "ln-1").any { it["name"] == "W-2 forms" } }
        // The description typed on the request screen must be stored on that same folder record.
        assertEquals("Both of the last two years", store.where("LoanDocFolder", "owning_loan_guid", "ln-1").first { it["name"] == "W-2 forms" }["description"])
        waitUntil("the request screen to close") { ask.isFinishing }
    }

    @Test
    fun turningThePhoneKeepsOneListOfRequests() {
        // sheetItemOpened returns the controller rather than the activity, which is what allows
        // recreate below.
        val opened = sheetItemOpened(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.servicer_tasks_action)
        seenInList(opened.get(), "Property questionnaire")
        // The user turns the phone: the screen is built again from its saved state.
        opened.recreate()
        // recreate replaces the activity instance, so get() must be called again to reach the new
        // one.
        val turned = opened.get()
        seenInList(turned, "Property questionnaire")
        // The screen shows one list of requests, not a second one over the restored one.
        val container = turned.findViewById<ViewGroup>(R.id.doc_list_fragment_container)!!
        // Each child of the container that is seen counts once. A restored fragment plus a newly
        // added one would give 2.
        assertEquals(1, (0 until container.childCount).count { start.Seen.isSeen(container.getChildAt(it)) })
    }

    /** The form request screen the "Request gift letter" button of a folder's sheet opens, its borrowers loaded. */
    private fun giftLetterSender(): CustomFormRequestSenderActivity {
        val requested = requestedDocs()
        // The folder's sheet offers the forms the loan allows.
        val sheet = folderSheet(requested, "Bank statements")
        lateinit var button: TextView
        // The form button has no fixed id, so it is found by its visible text once the sheet has
        // drawn it.
        waitUntil("the form button") { sheet.all(TextView::class.java).firstOrNull { start.Seen.isSeen(it) && it.text == "Request gift letter" }?.also { button = it } != null }
        tap(button)
        // The tap opens CustomFormRequestSenderActivity for the loan's borrowers.
        val sender = UserPath.next(requested, CustomFormRequestSenderActivity::class.java)
        // The loan's borrowers, all chosen (the box above them chooses all).
        assertEquals("Select all", start.Seen.seen(sender.findViewById<CheckBox>(R.id.cbSelectAll)!!).text.toString())
        val borrowers = sender.findViewById<RecyclerView>(R.id.rvBorrowers)!!
        // The wait needs a drawn and visible first row, not just a non-empty adapter, because the
        // tests click views in that row.
        waitUntil("the borrowers") { (borrowers.adapter?.itemCount ?: 0) > 0 && borrowers.childCount > 0 && start.Seen.isSeen(borrowers.getChildAt(0)) }
        return sender
    }

    @Test
    fun loanOfficerAsksTheBorrowerForAForm() {
        val sender = giftLetterSender()
        // Counting first means the check below only accepts a request added by this submit, not a
        // seeded one.
        val before = store.where("CustomFormRequest", "loan_guid", "ln-1").size
        tap(sender.findViewById<View>(R.id.btnFormRequestSubmit)!!)
        // The stand-in records the request, then the borrower's message: the sender closes once it has answered.
        waitUntil("the form request") { store.where("CustomFormRequest", "loan_guid", "ln-1").size > before && sender.isFinishing }
        // The newest CustomFormRequest for ln-1 is taken as the one just sent.
        val sent = store.where("CustomFormRequest", "loan_guid", "ln-1").last()
        assertEquals("gift_letter", sent["form_type"])
        // The request is owned by au-1, the loan's borrower whose box was left ticked.
        assertEquals("au-1", sent["owner_guid"])
        // The borrower is told in his notifications, whose message opens the form (FormRequestJobTest takes it from there).
        assertEquals("view_custom_form", store.where("PushMessageRecord", "detail", sent["guid"]).single { it["user_guid"] == "u-b1" }["action_type"])
        waitUntil("the sender to close") { sender.isFinishing }
    }

    @Test
    fun aFormRequestToNoBorrowerIsRefusedAndShowsAnError() {
        val sender = giftLetterSender()
        val before = store.where("CustomFormRequest", "loan_guid", "ln-1").size
        // The loan officer unticks the loan's only borrower.
        start.Seen.seen(sender.findViewById<RecyclerView>(R.id.rvBorrowers)!!.getChildAt(0).findViewById<CheckBox>(R.id.checkBox)!!).performClick()
        tap(sender.findViewById<View>(R.id.btnFormRequestSubmit)!!)
        // A request with no borrower chosen ends in the generic error toast, and the test polls
        // for that text.
        waitUntil("the error") { ShadowToast.getTextOfLatestToast() == sender.getString(R.string.there_was_an_error) }
        // The sender stays open after the refusal.
        assertFalse(sender.isFinishing)
        // The store's count of CustomFormRequest records for ln-1 is unchanged.
        assertEquals(before, store.where("CustomFormRequest", "loan_guid", "ln-1").size)
    }
}
