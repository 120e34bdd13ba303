package com.ralmetia.loans.client.activities

import android.content.Intent
import android.widget.ExpandableListView
import app.api2.ViewIds
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.loan
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import com.ralmetia.loans.client.s__27013.R
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 27: the loan sheet's Appraisals lists the loan's appraisal with its status and value. */
@RunWith(RobolectricTestRunner::class)
class AppraisalsJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theLoansAppraisalIsListed() {
        signedIn("dana@harborpoint.example", "dana-pass")
        // As LoanBottomSheet opens it.
        val intent = Intent(app, AppraisalsActivity::class.java).putExtra("abstract_loan_id", loan("ln-1"))
        val screen = Robolectric.buildActivity(AppraisalsActivity::class.java, intent).setup().get()
        val list = screen.requireViewById<ExpandableListView>(ViewIds.appraisal_list)
        // ln-1 has one appraisal with one history event (completed).
        waitUntil("the appraisal") { list.expandableListAdapter?.groupCount == 1 }
        assertEquals(1, list.expandableListAdapter.getChildrenCount(0))
        waitForText({ screen.window.decorView }, screen.getString(R.string.appraisal_name, 1))
        waitUntil("the event") { start.Seen.isSeen(list.getChildAt(1)) }
    }
}
