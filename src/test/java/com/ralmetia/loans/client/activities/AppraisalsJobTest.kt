/*
 * Opens the Appraisals screen from a loan officer's loan sheet and checks its ExpandableListView.
 * There is one group per appraisal and one child per history event, and the event row shows its
 * status and year. Last it checks the top bar's title and that its back button finishes the
 * screen.
 */
package com.ralmetia.loans.client.activities

import android.widget.ExpandableListView
import app.api2.ViewIds
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import com.ralmetia.loans.client.s__27013.R
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The loan sheet's Appraisals lists the loan's appraisal with its events' status and date. */
@RunWith(RobolectricTestRunner::class)
class AppraisalsJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theLoansAppraisalIsListed() {
        // Dana's pipeline, Jordan's loan 0101, its sheet's Appraisals.
        val screen = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.appraisals_action)
        // The list's id comes from ViewIds, not from R.
        val list = screen.requireViewById<ExpandableListView>(ViewIds.appraisal_list)
        // ln-1 has one appraisal with one history event (completed).
        waitUntil("the appraisal") { list.expandableListAdapter?.groupCount == 1 }
        // Group 0 is read only after the group count has settled to 1.
        assertEquals(1, list.expandableListAdapter.getChildrenCount(0))
        waitForText({ screen.window.decorView }, screen.getString(R.string.appraisal_name, 1))
        // Flat position 1 is the first row under group 0's header. Its being seen means the group
        // is expanded and its event row is drawn.
        waitUntil("the event") { list.getChildAt(1)?.let { start.Seen.isSeen(it) } == true }
        waitForText({ screen.window.decorView }, "Appraisal completed")
        waitForText({ screen.window.decorView }, "2024")
        // The screen's top bar names it, and its back arrow closes it.
        waitForText({ screen.window.decorView }, "Appraisals")
        // The back button finishes the activity rather than moving inside it.
        start.Seen.tap(screen.requireViewById(R.id.goBackButton))
        org.junit.Assert.assertTrue(screen.isFinishing)
    }
}
