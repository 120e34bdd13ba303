package com.ralmetia.loans.client.activities

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import com.ralmetia.loans.client.activities.LoansJobSupport.texts
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Job 8: a loan's details screen shows its borrower and milestone progress; its milestones button lists every milestone. */
@RunWith(RobolectricTestRunner::class)
class LoanDetailsJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theDetailsShowTheBorrowerAndTheMilestones() {
        signedIn("dana@harborpoint.example", "dana-pass")
        // As the list row and the loan app sheet open it.
        val intent = Intent(app, LoanDetailsV2::class.java).putExtra(LoanDetailsV2.getLoanGuidExtraKey(), "ln-1")
        val details = Robolectric.buildActivity(LoanDetailsV2::class.java, intent).setup().get()
        waitUntil("the borrower") { texts(details).any { it == "Jordan Reyes" } }
        // Two of the six milestones of ln-1 are complete.
        val ratio = details.getString(R.string.ratio_completed, "2", "6")
        waitUntil("the milestone ratio") { texts(details).any { it == ratio } }

        details.requireViewById<android.view.View>(R.id.milestones_button).performClick()
        val progressIntent = shadowOf(details).nextStartedActivity
        assertEquals(LoanProgressActivity::class.java.name, progressIntent.component?.className)
        val progress = Robolectric.buildActivity(LoanProgressActivity::class.java, progressIntent).setup().get()
        val list = progress.requireViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the six milestones") { list.adapter?.itemCount == 6 }
    }
}
