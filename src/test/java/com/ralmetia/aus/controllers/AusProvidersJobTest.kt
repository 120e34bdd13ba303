/*
 * Opens a loan's AUS screen from its pipeline sheet through LoansJobSupport and checks its texts
 * with the UnderwritingJobSupport helpers, against a stub backend that is stopped after each test.
 * The first test reads the latest finding. The second goes through the list of previous results
 * and checks that the chosen run's finding is drawn exactly once.
 */
package com.ralmetia.aus.controllers

import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.underwriting.views.UnderwritingJobSupport.seen
import com.ralmetia.underwriting.views.UnderwritingJobSupport.tapText
import com.ralmetia.underwriting.views.UnderwritingJobSupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** With the AUS setting on (the lender's settings synced at start): the AUS screen's Desktop Underwriter tab. */
@RunWith(RobolectricTestRunner::class)
class AusProvidersJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theDesktopUnderwriterTabShowsTheLatestFinding() {
        // Dana's pipeline, Jordan's loan 0101, its sheet's AUS item (her lender has AUS enabled).
        val activity = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.aus_action)
        // The Desktop Underwriter tab with the loan's latest finding: the risk assessment and the loan's figures.
        seen(activity, "Approve")
        val shown = texts(activity)
        // Every expected text must be among those shown, and the failure message lists all the
        // texts that are shown.
        assertTrue(shown.toString(), listOf("DU", "Loan #HP-2024-0101", "\$385,000.00", "28.10% / 36.40%").all { it in shown })
    }

    @Test
    fun aPreviousDuRunOpensItsFindingOnce() {
        val activity = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.aus_action)
        seen(activity, "Approve")
        // The loan's DU runs are listed under "View previous reports"; a run's row opens that run's finding.
        tapText(activity, "View previous reports")
        seen(activity, "Previous DU results")
        tapText(activity, "Run")
        seen(activity, "Run 1 - ")
        seen(activity, "Loan #HP-2024-0101")
        // Waits for at least one loan-number label before counting, so the count is not taken
        // while the finding is still being drawn.
        waitUntil("the finding drawn") { texts(activity).count { it == "Loan #HP-2024-0101" } > 0 }
        // Exactly one loan-number label must be on screen, so the opened finding appears once.
        assertEquals(texts(activity).toString(), 1, texts(activity).count { it == "Loan #HP-2024-0101" })
    }
}
