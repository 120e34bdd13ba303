package com.ralmetia.aus.controllers

import android.content.Intent
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.underwriting.views.UnderwritingJobSupport.seen
import com.ralmetia.underwriting.views.UnderwritingJobSupport.signedInAsLoanOfficer
import com.ralmetia.underwriting.views.UnderwritingJobSupport.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 25 with the AUS setting on (the lender's settings synced at start): the AUS screen's Desktop Underwriter tab. */
@RunWith(RobolectricTestRunner::class)
class AusProvidersJobTest {

    @Before fun signedIn() {
        signedInAsLoanOfficer()
        // The launcher's start-up sync stores the lender's AUS settings the loan sheet and this screen read.
        Robolectric.buildActivity(RalmeTiaMain::class.java).setup()
        waitUntil("the AUS settings", 60_000) { sessionStorage().isAnyTrue("aus_enabled") }
    }

    @After fun stop() = BackendServer.stop()

    @Test
    fun theDesktopUnderwriterTabShowsTheLatestFinding() {
        // As LoanBottomSheet's AUS item builds it when AUS is enabled.
        val intent = Intent(app, AUSActivity::class.java).putExtra("AUS_LOAN_ID", LoanReference(LoanEntityType.LOAN, "ln-1", "501"))
        val activity = Robolectric.buildActivity(AUSActivity::class.java, intent).setup().get()
        // The Desktop Underwriter tab with the loan's latest finding: the risk assessment and the loan's figures.
        seen(activity, "Approve")
        val shown = texts(activity)
        assertTrue(shown.toString(), listOf("DU", "Loan #HP-2024-0101", "\$385,000.00", "28.10% / 36.40%").all { it in shown })
    }
}
