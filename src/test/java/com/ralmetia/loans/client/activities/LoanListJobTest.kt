package com.ralmetia.loans.client.activities

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.texts
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import start.Seen
import start.UserPath

/** Job 7: the loan officer's pipeline (Loans tab) lists her loans, searches and filters them and opens a loan's action sheet. */
@RunWith(RobolectricTestRunner::class)
class LoanListJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun thePipelineListsSearchesFiltersAndOpensALoansSheet() {
        // Dana's home is her activity feed; the Loans tab (hasMyLoan) opens her pipeline.
        val screen = UserPath.tab(UserPath.home("dana@harborpoint.example", "dana-pass"), R.id.loansBtnTab) as LoanListActivity
        val loansTab = screen.supportFragmentManager.fragments.filterIsInstance<LoanListFragment>()
            .first { it.arguments?.getString("LOANS_SOURCE") == "LOANS" }
        val list = loansTab.requireView().requireViewById<RecyclerView>(R.id.loan_list)
        // Dana's three loans (Marcus's loan is not hers); the tab shows the server's total.
        waitUntil("Dana's loans") { list.adapter?.itemCount == 3 }
        waitUntil("the tab's total") { texts(screen).any { it.endsWith("(3)") } }

        // Search: a borrower's name narrows the list and the tab's total to her loan.
        val search = screen.requireViewById<EditText>(R.id.sn_search_text_view)
        search.setText("Priya")
        waitUntil("the search result") { list.adapter?.itemCount == 1 && texts(screen).any { it.endsWith("(1)") } }
        search.setText("")
        waitUntil("all loans again") { list.adapter?.itemCount == 3 }

        // Filter (the side drawer the toolbar's filter button opens): loans in underwriting (Jordan's 0101 only); the toolbar counts the filter.
        Seen.tap(screen.requireViewById<View>(R.id.toolbar_filter))
        // The slide runs on draw frames (computeScroll), which nothing draws here: step it along.
        val drawer = screen.requireViewById<DrawerLayout>(R.id.drawer)
        waitUntil("the filter drawer to open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.END) }
        val filters = screen.requireViewById<ViewGroup>(R.id.filterSections)
        lateinit var underwriting: View
        waitUntil("the drawer's filters") {
            filters.all(TextView::class.java).firstOrNull { it.text == "Underwriting" }?.also { underwriting = it } != null
        }
        Seen.tap(underwriting)
        waitUntil("the filtered loans") { list.adapter?.itemCount == 1 && texts(screen).any { it.endsWith("(1)") } }
        assertEquals("1", screen.requireViewById<TextView>(R.id.filter_notification_count).text.toString())

        waitUntil("the row") {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0) != null
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("the loan's sheet") {
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().firstOrNull()
            texts(sheet?.dialog?.window?.decorView).any { it.contains("Jordan Reyes") }
        }
        assertTrue(texts(screen.supportFragmentManager.fragments.filterIsInstance<LoanBottomSheet>().single().dialog!!.window!!.decorView)
            .any { it.contains("385,000") })
    }
}
