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
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
