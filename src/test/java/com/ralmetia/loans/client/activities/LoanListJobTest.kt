/*
 * Drives the loan pipeline screen from end to end under Robolectric, against the in-process
 * backend server that the @After hook stops after each test. Each test signs a user in through
 * UserPath and reaches LoanListActivity through the home's Loans bottom tab. It finds the loans
 * list by picking the LoanListFragment whose LOANS_SOURCE argument is LOANS; the applications tab
 * uses LOAN_APPS. The app's work finishes asynchronously, so every check is a waitUntil that polls
 * a condition rather than an immediate assert. Some steps call draw or computeScroll by hand
 * because nothing renders frames in these tests.
 */
package com.ralmetia.loans.client.activities

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.texts
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.loans.client.dialogs.LoanAppBottomSheet
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loanApp.LO1003WebActivity
import com.google.android.material.tabs.TabLayout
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

/**
 * The loan officer's pipeline (Loans tab) lists her loans, searches and filters them and opens a loan's action
 * sheet, whose related contacts row opens the loan's agents.
 */
@RunWith(RobolectricTestRunner::class)
class LoanListJobTest {

    /**
     * Stopping the server after each test keeps one test's store changes and running server from
     * reaching the next test.
     */
    @After fun stop() = BackendServer.stop()

    @Test
    fun thePipelineListsSearchesFiltersAndOpensALoansSheet() {
        // Dana's home is her activity feed; the Loans tab (hasMyLoan) opens her pipeline.
        val feed = UserPath.home("dana@harborpoint.example", "dana-pass")
        UserPath.tapTab(feed, R.id.loansBtnTab)
        // opened returns the controller of the activity that the tab tap started; it is kept so
        // the test can later pause and resume the pipeline.
        val controller = UserPath.opened(feed, LoanListActivity::class.java)
        val screen = controller.get()
        // Both tabs host a LoanListFragment, and only the LOANS_SOURCE argument tells them apart;
        // first throws if the Loans tab's fragment is not attached.
        val loansTab = screen.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>()
            .first { it.arguments?.getString("LOANS_SOURCE") == "LOANS" }
        val list = loansTab.requireView().requireViewById<RecyclerView>(R.id.loan_list)
        // Dana's three loans (Marcus's loan is not hers); the tab shows the server's total.
        waitUntil("Dana's loans") { list.adapter?.itemCount == 3 }
        // The tab title ends with its count in parentheses, so "(3)" matches the title of a tab
        // that counts three loans.
        waitUntil("the tab's total") { texts(screen).any { it.endsWith("(3)") } }

        // Search: a borrower's name narrows the list and the tab's total to her loan.
        val search = Seen.seen(screen.requireViewById<EditText>(R.id.sn_search_text_view))
        search.setText("Priya")
        // Both conditions are needed because the adapter can shrink before the tab's total is
        // updated from the server, or the other way round.
        waitUntil("the search result") { list.adapter?.itemCount == 1 && texts(screen).any { it.endsWith("(1)") } }
        // Clearing the text brings back the unfiltered list; the filter step below assumes that
        // all three loans are shown again.
        search.setText("")
        waitUntil("all loans again") { list.adapter?.itemCount == 3 }

        // Filter: the toolbar's filter button opens the side drawer; loans in underwriting (Jordan's 0101 only).
        Seen.tap(screen.requireViewById<View>(R.id.toolbar_filter))
        // lateinit because the view is only captured inside the polling lambda below; reading it
        // before the wait succeeds would throw.
        lateinit var underwriting: TextView
        // The drawer slides in as the screen draws its frames.
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360 * 3, 640 * 3, android.graphics.Bitmap.Config.ARGB_8888))
        waitUntil("the drawer's filters") {
            screen.window.decorView.draw(frame)
            // withText returns null until the label exists, so the also assigns underwriting only
            // on the poll that succeeds.
            Seen.withText(screen.window.decorView, "Underwriting")?.also { underwriting = it } != null
        }
        Seen.tap(underwriting)
        waitUntil("the filtered loans") { list.adapter?.itemCount == 1 && texts(screen).any { it.endsWith("(1)") } }
        // The filter's badge counts it, shown whole.
        val badge = Seen.seen(screen.requireViewById<TextView>(R.id.filter_notification_count))
        assertEquals("1", badge.text.toString())
        // getGlobalVisibleRect fills the rect with the part of the badge that is on screen; a
        // width and height equal to the badge's own size mean no part of it is clipped.
        val badgeShown = Rect().also { badge.getGlobalVisibleRect(it) }
        assertEquals(badge.width to badge.height, badgeShown.width() to badgeShown.height())
        // Back closes the filter drawer before the tab checks run.
        screen.onBackPressed()

        // The chosen tab's pill (its title's container) follows the tab, and only the chosen one has it; back to Loans.
        val tabs = screen.requireViewById<TabLayout>(R.id.loan_tab_layout)
        // The selected tab's color is read from the drawable resource itself, so the comparison
        // follows the resource rather than a fixed value.
        val chosenPill = (ContextCompat.getDrawable(screen, R.drawable.sn_people_tab_selected) as GradientDrawable).color!!.defaultColor
        // For each tab, counts how many of its two candidate backgrounds (the custom view's own
        // and its tabContainer's) are a GradientDrawable in the chosen color; the selected tab
        // should give 1 and every other tab 0.
        fun pills() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!! }
            .map { listOf(it.background, it.requireViewById<View>(R.id.tabContainer).background).count { p -> (p as? GradientDrawable)?.color?.defaultColor == chosenPill } }
        // Choosing tab 1 and then tab 0 checks that the pill moves with the selection and ends
        // back on Loans, which the row tap below needs. For example, after choosing 1 with two
        // tabs, pills() must equal [0, 1].
        for (chosen in listOf(1, 0)) {
            (Seen.seen(tabs.getTabAt(chosen)!!.customView!!).parent as View).performClick()
            assertEquals(List(tabs.tabCount) { if (it == chosen) 1 else 0 }, pills())
        }

        lateinit var row: View
        // The pager slides back to the Loans tab on draw frames (computeScroll): step it along.
        val pager = screen.requireViewById<View>(R.id.loan_tab_viewPager)
        // Each poll steps the pager's scroll by one frame; the row is captured only once position
        // 0 has a view holder and Seen reports its item view as visible.
        waitUntil("the row") { pager.computeScroll(); list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { Seen.isSeen(it) }?.also { row = it } != null }
        Seen.tap(row)
        lateinit var sheet: LoanBottomSheet
        waitUntil("the loan's sheet") {
            // The sheet fragment can be attached before its dialog is bound, so the wait also
            // requires the borrower's name to confirm that the sheet shows the tapped loan.
            screen.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().firstOrNull()
                ?.takeIf { texts(it.dialog?.window?.decorView).any { t -> t.contains("Jordan Reyes") } }?.also { sheet = it } != null
        }
        val sheetView = sheet.dialog!!.window!!.decorView
        // The list of texts is passed as the failure message, so a mismatch shows what the sheet
        // actually displayed.
        assertTrue(texts(sheetView).toString(), texts(sheetView).containsAll(listOf("\$385,000.00", "Updated May 1, 2024")))

        // Back from another screen the sheet binds the loan again; the user drags it up, and its related contacts row
        // opens the loan's agents.
        controller.pause().resume()
        // Expanding the sheet brings the related contacts row into the visible area so that
        // Seen.tap accepts it.
        BottomSheetBehavior.from(sheetView.requireViewById<View>(com.google.android.material.R.id.design_bottom_sheet)).state = BottomSheetBehavior.STATE_EXPANDED
        waitUntil("the sheet bound again") { texts(sheetView).any { it.contains("Jordan Reyes") } }
        // Her tasks on the loan: how many of them are done.
        waitUntil("her tasks") { texts(sheetView).contains("0 of 1 done") }
        // Drains the activities started so far, so that the next nextStartedActivity call returns
        // only the one started by the tap below.
        generateSequence { shadowOf(screen).nextStartedActivity }.count()
        Seen.tap(sheetView.requireViewById<View>(R.id.related_contacts_action))
        // If nothing was started, nextStartedActivity is null, the class name is null and the
        // assert fails.
        assertEquals(RelatedContactsMainActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun aLockedLoanWithoutALockColorIsListedWithItsLock() {
        // Jordan's loan 0101 is rate-locked, and the server sends no lock color for it.
        val home = UserPath.home("dana@harborpoint.example", "dana-pass") {
            // The prepare lambda edits the store before sign-in, so the list loads the loan with
            // the lock flag set and a null lock color.
            it.get("Loan", "ln-1")["rate_locked"] = true
            it.get("Loan", "ln-1")["rate_lock_color"] = null
        }
        val screen = UserPath.tab(home, R.id.loansBtnTab) as LoanListActivity
        val list = screen.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>()
            .first { it.arguments?.getString("LOANS_SOURCE") == "LOANS" }.requireView().requireViewById<RecyclerView>(R.id.loan_list)
        lateinit var row: View
        // Scans the list's attached children rather than the adapter, since only a laid-out row
        // has views whose texts can be read.
        waitUntil("Jordan's row") {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { Seen.texts(it).any { t -> t.contains("Jordan Reyes") } }?.also { row = it } != null
        }
        // The row shows the lock, in the app's locked color.
        val lock = Seen.seen(row.requireViewById<android.widget.ImageView>(R.id.rateLockIndicator))
        // With no lock color sent, the indicator's background must be a ColorDrawable carrying
        // R.color.rate_locked; any other drawable type fails the cast and so the test.
        assertEquals(ContextCompat.getColor(screen, R.color.rate_locked), (lock.background as android.graphics.drawable.ColorDrawable).color)
    }

    @Test
    fun aClosedLoanIsCountedAndTheClosedFolderListsIt() {
        // Marcus's only loan, HP-2024-0104, is in the Closed folder.
        val screen = UserPath.tab(UserPath.home("marcus@harborpoint.example", "marcus-pass"), R.id.loansBtnTab) as LoanListActivity
        val list = screen.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>()
            .first { it.arguments?.getString("LOANS_SOURCE") == "LOANS" }.requireView().requireViewById<RecyclerView>(R.id.loan_list)
        // The first tab's title view is held so that the wait can read its count as it updates.
        val total = screen.requireViewById<TabLayout>(R.id.loan_tab_layout).getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tabTitle)!!
        waitUntil("his loan") { list.adapter?.itemCount == 1 && total.text.endsWith("(1)") }
        // The bottom tabs stay under his pipeline: Feed opens his feed; back, he filters the pipeline.
        UserPath.tapTab(screen, R.id.activityFeedBtnTab)
        // next confirms that the tap started ActivityFeedActivity, while the test keeps working on
        // the pipeline screen it already holds.
        UserPath.next(screen, ActivityFeedActivity::class.java)
        Seen.tap(screen.requireViewById<View>(R.id.toolbar_filter))
        val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360 * 3, 640 * 3, android.graphics.Bitmap.Config.ARGB_8888))
        // Each poll draws a frame so the drawer slides in; the wait ends once "Closed" is among
        // the window's texts.
        waitUntil("the drawer's filters") { screen.window.decorView.draw(frame); texts(screen).contains("Closed") }
        // The loan folders come last: the user scrolls the drawer down to them.
        val closed = (screen.window.decorView as android.view.ViewGroup).all(TextView::class.java).first { it.text.toString() == "Closed" && Seen.isReadable(it) }
        // Asking for the label's own bounds to be shown lets the drawer's scrolling parent bring
        // it on screen before the tap.
        closed.requestRectangleOnScreen(android.graphics.Rect(0, 0, closed.width, closed.height), true)
        Seen.tap(Seen.seen(closed))
        // The borrower's name check keeps the count alone from passing while the list still holds
        // a row from the earlier folder.
        waitUntil("the Closed folder's loan") { list.adapter?.itemCount == 1 && total.text.endsWith("(1)") && Seen.texts(list).any { it.contains("Chris Novak") } }
    }

    @Test
    fun theLoanAppsTabCountsTheApplicationAndItsSheetOpensItsWebForm() {
        // Dana's home, the Loans tab: her pipeline.
        val screen = UserPath.tab(UserPath.home("dana@harborpoint.example", "dana-pass"), R.id.loansBtnTab) as LoanListActivity
        // Tab 1 is the loan applications tab; its custom view holds the title that carries the
        // count.
        val tab = screen.requireViewById<TabLayout>(R.id.loan_tab_layout).getTabAt(1)!!.customView!!
        // The tab (a TabLayout.TabView selects itself on a click, with no listener of its own).
        (start.Seen.seen(tab).parent as View).performClick()
        // Dana's two loan applications; the tab counts them.
        waitUntil("the tab's total") { tab.findViewById<TextView>(R.id.tabTitle)!!.text.endsWith("(2)") }
        // The applications fragment is looked up after its tab is shown, by its LOAN_APPS source
        // argument.
        val appsTab = screen.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>()
            .first { it.arguments?.getString("LOANS_SOURCE") == "LOAN_APPS" }
        val list = appsTab.requireView().requireViewById<RecyclerView>(R.id.loan_list)
        // The pager slides to the tab on draw frames (computeScroll), which nothing draws here: step it along.
        val pager = screen.requireViewById<View>(R.id.loan_tab_viewPager)
        // The comparison with true treats a missing view holder, which gives null, as not yet
        // ready.
        waitUntil("the row") { pager.computeScroll(); list.findViewHolderForAdapterPosition(0)?.let { start.Seen.isSeen(it.itemView) } == true }
        start.Seen.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)

        // The application's sheet: its actions, bound on the main thread; "view" opens its web form for its borrower.
        lateinit var sheet: View
        waitUntil("the application's sheet") {
            // The sheet is searched for in both the fragment's child manager and the activity's
            // manager. The wait ends only once the view action has a click listener, because the
            // actions are bound after the sheet shows.
            appsTab.childFragmentManager.fragments.plus(screen.supportFragmentManager.fragments).filterIsInstance<LoanAppBottomSheet>()
                .firstOrNull()?.dialog?.window?.decorView?.also { sheet = it }?.let { s -> s.findViewById<View>(R.id.view_loan_app_action)!!.hasOnClickListeners() } == true
        }
        start.Seen.tap(sheet.findViewById(R.id.view_loan_app_action)!!)
        // next checks that the tap started LO1003WebActivity.
        UserPath.next(screen, LO1003WebActivity::class.java)
    }
}
