package com.ralmetia.loans.client.activities

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Job 7: the loan officer's pipeline (Loans tab) lists her loans, searches and filters them and opens a loan's action sheet. */
@RunWith(RobolectricTestRunner::class)
class LoanListJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun thePipelineListsSearchesFiltersAndOpensALoansSheet() {
        signedIn("dana@harborpoint.example", "dana-pass")
        val screen = Robolectric.buildActivity(LoanListActivity::class.java).setup().get()
        val loansTab = screen.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>()
            .first { it.arguments?.getString("LOANS_SOURCE") == "LOANS" }
        val list = loansTab.requireView().requireViewById<RecyclerView>(R.id.loan_list)
        // Dana's three loans (Marcus's loan is not hers); the tab shows the server's total.
        waitUntil("Dana's loans") { list.adapter?.itemCount == 3 }
        waitUntil("the tab's total") { texts(screen).any { it.endsWith("(3)") } }

        // Search: the loan number narrows the list and the tab's total.
        val search = screen.requireViewById<EditText>(R.id.sn_search_text_view)
        search.setText("0103")
        waitUntil("the search result") { list.adapter?.itemCount == 1 && texts(screen).any { it.endsWith("(1)") } }
        search.setText("")
        waitUntil("all loans again") { list.adapter?.itemCount == 3 }

        // Filter (the side drawer): loans without a credit report (Priya's 0103 only); the toolbar counts the filter.
        val filters = screen.requireViewById<ViewGroup>(R.id.filterSections)
        lateinit var noReport: View
        waitUntil("the drawer's filters") {
            filters.all(TextView::class.java).firstOrNull { it.text == "No credit report" }?.also { noReport = it.parent as View } != null
        }
        noReport.performClick()
        waitUntil("the filtered loans") { list.adapter?.itemCount == 1 && texts(screen).any { it.endsWith("(1)") } }
        assertEquals("1", screen.requireViewById<TextView>(R.id.filter_notification_count).text.toString())

        waitUntil("the row") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("the loan's sheet") {
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().firstOrNull()
            texts(sheet?.dialog?.window?.decorView).any { it.contains("Priya Shah") }
        }
        assertTrue(texts(screen.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().single().dialog!!.window!!.decorView)
            .any { it.contains("510,000") })
    }

    @Test
    fun theLoanAppsTabCountsTheApplicationAndItsSheetOpensItsWebForm() {
        signedIn("dana@harborpoint.example", "dana-pass")
        val screen = Robolectric.buildActivity(LoanListActivity::class.java).setup().get()
        val tab = screen.requireViewById<TabLayout>(R.id.loan_tab_layout).getTabAt(1)!!.customView!!
        // The tab (a TabLayout.TabView selects itself on a click, with no listener of its own).
        (start.Seen.seen(tab).parent as View).performClick()
        // Dana's two loan applications; the tab counts them.
        waitUntil("the tab's total") { tab.findViewById<TextView>(R.id.tabTitle)!!.text.endsWith("(2)") }
        val appsTab = screen.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>()
            .first { it.arguments?.getString("LOANS_SOURCE") == "LOAN_APPS" }
        val list = appsTab.requireView().requireViewById<RecyclerView>(R.id.loan_list)
        // The pager slides to the tab on draw frames (computeScroll), which nothing draws here: step it along.
        val pager = screen.requireViewById<View>(R.id.loan_tab_viewPager)
        waitUntil("the row") { pager.computeScroll(); list.findViewHolderForAdapterPosition(0)?.let { start.Seen.isSeen(it.itemView) } == true }
        start.Seen.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)

        // The application's sheet: its actions, bound on the main thread; "view" opens its web form for its borrower.
        lateinit var sheet: View
        waitUntil("the application's sheet") {
            appsTab.childFragmentManager.fragments.plus(screen.supportFragmentManager.fragments).filterIsInstance<LoanAppBottomSheet>()
                .firstOrNull()?.dialog?.window?.decorView?.also { sheet = it }?.let { s -> s.findViewById<View>(R.id.view_loan_app_action)!!.hasOnClickListeners() } == true
        }
        start.Seen.tap(sheet.findViewById(R.id.view_loan_app_action)!!)
        val web = shadowOf(screen).nextStartedActivity
        assertEquals(LO1003WebActivity::class.java.name, web.component?.className)
        Robolectric.buildActivity(LO1003WebActivity::class.java, web).setup()
    }
}
