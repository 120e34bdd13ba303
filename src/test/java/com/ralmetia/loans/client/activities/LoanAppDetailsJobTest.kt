/*
 * Exercises the loan-apps tab of a loan officer's pipeline. The tests open a submitted
 * application's details and return it, return or delete it straight from its bottom sheet, and
 * view its history. onChrisSheet opens the pipeline, taps the single row through tapChrisRow,
 * waits for the LoanAppBottomSheet to wire the wanted action, expands the sheet and taps it.
 * fromChrisSheet then takes the activity that tap started. Server results are checked on the app-3
 * UserLoanApp in the backend Store. Where order matters, the main looper is idled so that work
 * queued by OK runs before the server's answer is awaited.
 */
package com.ralmetia.loans.client.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import app.api2.ViewIds
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.loans.client.dialogs.ReturnLoanAppDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.widget.ListView
import android.view.ViewGroup
import com.ralmetia.auth.controllers.ShellJobSupport.all
import stubs.backend.BackendServer
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.google.android.material.tabs.TabLayout
import start.Seen
import start.UserPath

/** The loan officer opens a submitted loan application from his pipeline and returns it to the borrower with a reason. */
@RunWith(RobolectricTestRunner::class)
class LoanAppDetailsJobTest {

    @After fun stop() = BackendServer.stop()

    /** Marcus opens his pipeline (his home's Loans tab), its loan apps tab and Chris Novak's application's sheet, and taps its [action]. */
    private fun <A : android.app.Activity> fromChrisSheet(action: Int, screen: Class<A>): A = UserPath.next(onChrisSheet(action), screen)

    /**
     * Each pipeline tab has its own LoanListFragment, marked by its LOANS_SOURCE argument. The
     * source picks the fragment, and first fails if none matches.
     */
    private fun list(pipeline: LoanListActivity, source: String): RecyclerView = pipeline.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>()
        .first { it.arguments?.getString("LOANS_SOURCE") == source }.requireView().requireViewById(R.id.loan_list)

    /** Taps the pipeline's tab [title] (its list [source]) and its one row, Chris Novak's. */
    private fun tapChrisRow(pipeline: LoanListActivity, title: Int, source: String) {
        lateinit var tab: TextView
        // The title only has to start with the string, so a tab title carrying more text after it
        // still matches.
        waitUntil("the tab") { (pipeline.window.decorView as ViewGroup).all(TextView::class.java).firstOrNull { it.id == R.id.tabTitle && it.text.startsWith(pipeline.getString(title)) && Seen.isSeen(it) }?.also { tab = it } != null }
        // A tab takes its tap in TabView.performClick (no click listener).
        generateSequence(Seen.seen(tab) as View) { it.parent as? View }.first { it is TabLayout.TabView }.performClick()
        val list = list(pipeline, source)
        val pager = pipeline.requireViewById<View>(R.id.loan_tab_viewPager)
        // The pager slides to the tab on draw frames (computeScroll), which nothing draws here: step it along.
        waitUntil("Chris Novak's row") {
            pager.computeScroll()
            // The tab must hold exactly one item, and position 0 must have a seen view holder
            // before it is tapped. The seed data gives this tab a single application.
            list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0)?.itemView?.let { Seen.isSeen(it) } == true
        }
        Seen.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    private fun onChrisSheet(action: Int): LoanListActivity {
        // The home's loans tab is expected to open LoanListActivity, and the cast fails the test
        // otherwise.
        val pipeline = UserPath.tab(UserPath.home("marcus@harborpoint.example", "marcus-pass"), R.id.loansBtnTab) as LoanListActivity
        tapChrisRow(pipeline, R.string.loan_app_list_title, "LOAN_APPS")
        lateinit var view: View
        waitUntil("the application's sheet") {
            // The wait needs the action view to exist in the sheet's dialog and to have a click
            // listener, so the tap below has something to run.
            pipeline.supportFragmentManager.fragments.filterIsInstance<LoanAppBottomSheet>().firstOrNull()?.dialog?.window?.decorView
                ?.findViewById<View>(action)?.takeIf { it.hasOnClickListeners() }?.also { view = it } != null
        }
        // The user drags the sheet up.
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(view.rootView.requireViewById<View>(com.google.android.material.R.id.design_bottom_sheet)).state =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        // Expanding is not instant, so the test waits until the action is readable before tapping
        // it.
        waitUntil("the sheet dragged up") { Seen.isReadable(view) }
        Seen.tap(view)
        // The pipeline is returned so that callers can find the dialog or activity the action
        // opened.
        return pipeline
    }

    @Test
    fun aSubmittedApplicationIsReturnedWithTheReason() {
        // Marcus's lender has no mobile 1003, and Chris's application was not made on the web form: its details screen opens.
        val details = fromChrisSheet(R.id.view_loan_app_action, LoanAppDetailsActivity::class.java)
        // The Store handle is needed for the lock taken around OK and for the checks on app-3.
        val store = BackendServer.start()
        // The header's being seen shows that the details have loaded before any text is checked.
        waitUntil("the application's header") { start.Seen.isSeen(details.requireViewById<android.view.View>(ViewIds.loan_app_header)) }

        // The review lists the application's answers.
        LoansJobSupport.waitForText({ details.window.decorView }, "First name")
        LoansJobSupport.waitForText({ details.window.decorView }, "Novak")
        start.Seen.tap(details.requireViewById<android.view.View>(R.id.options_btn))
        // The actions menu (an androidx PopupMenu) lists "Request revision from borrower" for a submitted application.
        val popup = org.robolectric.Shadows.shadowOf(app as android.app.Application).latestPopupWindow
        val items = (popup.contentView as? ListView) ?: (popup.contentView as ViewGroup).all(ListView::class.java).first()
        val revision = details.getString(R.string.request_borrower_revision)
        // The revision item is found by its label, and first fails the test if the menu lacks it.
        val at = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == revision }
        // performItemClick, given a view built by the adapter, runs the menu's item handler
        // without a drawn row.
        items.performItemClick(items.adapter.getView(at, null, items), at, items.adapter.getItemId(at))

        lateinit var dialog: AlertDialog
        waitUntil("the return dialog") {
            // The return dialog is a ReturnLoanAppDialog fragment tagged ReturnLoanAppDialog, and
            // its dialog must be an AlertDialog.
            val f = details.supportFragmentManager.findFragmentByTag("ReturnLoanAppDialog") as? ReturnLoanAppDialog
            (f?.dialog as? AlertDialog)?.also { dialog = it } != null
        }
        // It offers the steps the borrower completed to send her back to.
        LoansJobSupport.waitForText({ dialog.window!!.decorView }, "Step 1")
        // The reason typed here must come back as the stored return_message.
        start.Seen.seen(dialog.requireViewById<EditText>(ViewIds.return_reason)).setText("Please add your employer")
        // As over a network, the server answers after what OK does on the main thread has run.
        synchronized(store) {
            // If the server's handler locks the same Store, it cannot answer until this block has
            // tapped OK, idled the looper and released the lock.
            start.Seen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }

        // The server marks app-3 as rejected once it holds the return.
        waitUntil("the server to hold the return") { store.get("UserLoanApp", "app-3")["rejected"] == true }
        assertEquals("Please add your employer", store.get("UserLoanApp", "app-3")["return_message"])
        // The open details screen updates its status to Returned.
        waitUntil("the details screen to read returned") { start.Seen.withText(details.window.decorView, "Returned") != null }
        // Opened again, the application shows it was returned.
        val again = Robolectric.buildActivity(LoanAppDetailsActivity::class.java, details.intent).setup().get()
        waitUntil("the returned status") { start.Seen.withText(again.window.decorView, "Returned") != null }
        // Returned, it can be changed again: a page of the review opens it on the web form, whose back arrow closes it.
        lateinit var page: View
        // A returned application can be edited again, so a page row of the review opens it on the
        // web form.
        waitUntil("an editable page") { start.Seen.withText(again.window.decorView, "Tell us about yourself.")?.also { page = it } != null }
        start.Seen.tap(page)
        // The tapped page opens EmbeddedLoanAppActivity.
        val form = UserPath.next(again, EmbeddedLoanAppActivity::class.java)
        start.Seen.tap(form.requireViewById(R.id.goBackButton))
        org.junit.Assert.assertTrue(form.isFinishing)
    }

    @Test
    fun aReturnFromTheSheetShowsOnTheSheet() {
        // The return action opens the same ReturnLoanAppDialog, this time hosted by the pipeline.
        val pipeline = onChrisSheet(R.id.return_loan_app_action)
        lateinit var dialog: AlertDialog
        waitUntil("the return dialog") { ((pipeline.supportFragmentManager.findFragmentByTag("ReturnLoanAppDialog") as? ReturnLoanAppDialog)?.dialog as? AlertDialog)?.also { dialog = it } != null }
        Seen.seen(dialog.requireViewById<EditText>(ViewIds.return_reason)).setText("Please add your employer")
        // Unlike the details test, this one neither idles the looper nor holds the Store's lock.
        // The wait below covers the reply.
        Seen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // The bottom sheet stays open under the dialog, and its own status text is polled.
        val sheet = pipeline.supportFragmentManager.fragments.filterIsInstance<LoanAppBottomSheet>().first().dialog!!.window!!.decorView
        waitUntil("the sheet to read returned") { Seen.withText(sheet, "Returned") != null }
    }

    @Test
    fun theApplicationsHistoryListsWhatHappenedToIt() {
        // The history action opens LoanAppHistoryActivity.
        val history = fromChrisSheet(R.id.view_loan_app_history_action, LoanAppHistoryActivity::class.java)
        LoansJobSupport.waitForText({ history.window.decorView }, "Application history")
        // The seeded application's history includes its submission.
        LoansJobSupport.waitForText({ history.window.decorView }, "Application submitted")
        // The toolbar's back arrow closes it.
        Seen.tap(history.requireViewById(R.id.goBackButton))
        org.junit.Assert.assertTrue(history.isFinishing)
    }

    @Test
    fun anApplicationIsDeletedFromItsSheet() {
        // The delete action shows a DeleteLoanAppDialog, found by its tag.
        val pipeline = onChrisSheet(R.id.delete_loan_app_action)
        lateinit var dialog: AlertDialog
        waitUntil("the delete prompt") { ((pipeline.supportFragmentManager.findFragmentByTag("DeleteLoanAppDialog") as? com.ralmetia.loans.client.dialogs.DeleteLoanAppDialog)?.dialog as? AlertDialog)?.also { dialog = it } != null }
        start.Seen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // What OK does on the main thread runs before the answer comes back.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // The server drops the record with guid app-3.
        waitUntil("the server to drop it") { BackendServer.start().find("UserLoanApp", "guid", "app-3") == null }
        // The loan-apps list becomes empty once the delete has been handled.
        waitUntil("the row to leave the list") { list(pipeline, "LOAN_APPS").adapter?.itemCount == 0 }
        // A toast with the loan_app_deleted string confirms the delete.
        waitUntil("the deleted toast") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == pipeline.getString(R.string.loan_app_deleted) }
        // The delete's broadcast reloads the pipeline's lists: the test goes on when they have their answers.
        waitUntil("the lists' reload") { pipeline.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>().none { it.requireView().requireViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_container).isRefreshing || it.requireView().requireViewById<View>(R.id.loading_indicator).isShown } }
        // Chris's loan no longer offers the deleted application.
        tapChrisRow(pipeline, R.string.loan_list_title, "LOANS")
        // The sheet is a lambda so that each poll looks it up again, because it does not exist
        // until the row's tap has opened it.
        val sheet = { pipeline.supportFragmentManager.fragments.filterIsInstance<com.ralmetia.loans.client.dialogs.LoanBottomSheet>().firstOrNull()?.dialog?.window?.decorView }
        LoansJobSupport.waitForText(sheet, "Novak")
        // The loan's sheet has loaded, so its texts are read once. They must no longer offer the
        // view-application entry.
        org.junit.Assert.assertFalse(LoansJobSupport.texts(sheet()).contains(pipeline.getString(R.string.view_loan_application)))
    }
}
