package com.ralmetia.creditV2.controllers

import android.content.Intent
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.ralmetia.auth.controllers.ShellJobSupport.app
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

/**
 * Job 22: credit v2 from the loan action sheet. The screen opens on the page for the loan's credit state: the
 * scores once a pull came back, the borrower authorization page while nothing is ordered and the borrower has not
 * authorized a pull.
 */
@RunWith(RobolectricTestRunner::class)
class CreditV2JobTest {

    @Before fun signedIn() { signedInAsLoanOfficer() }

    @After fun stop() = BackendServer.stop()

    // As LoanBottomSheet's credit item builds it.
    private fun open(loanGuid: String, loanId: String) = Robolectric.buildActivity(CreditActivityV2::class.java,
        Intent(app, CreditActivityV2::class.java).putExtra("CREDIT_LOAN_ID", LoanReference(LoanEntityType.LOAN, loanGuid, loanId))
    ).setup().get()

    @Test
    fun aReceivedHardPullShowsTheBorrowersScores() {
        val activity = open("ln-1", "501")
        seen(activity, "Credit score")
        seen(activity, "Jordan Reyes")
        val shown = texts(activity)
        // The bureaus' scores (TransUnion, Equifax, Experian) of the seeded report.
        assertTrue(shown.toString(), listOf("745", "738", "742").all { it in shown })
    }

    @Test
    fun withoutTheBorrowersAuthorizationItOpensOnTheAuthorizationPage() {
        val activity = open("ln-3", "503")
        seen(activity, "Credit authorization")
        assertTrue(texts(activity).none { it == "Credit score" })
    }
}
