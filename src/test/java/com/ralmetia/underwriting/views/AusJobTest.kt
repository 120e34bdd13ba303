package com.ralmetia.underwriting.views

import android.content.Intent
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.underwriting.views.UnderwritingJobSupport.seen
import com.ralmetia.underwriting.views.UnderwritingJobSupport.signedInAsLoanOfficer
import com.ralmetia.underwriting.views.UnderwritingJobSupport.texts
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 25: Desktop Underwriter from the loan action sheet: the loan's latest DU recommendation. */
@RunWith(RobolectricTestRunner::class)
class AusJobTest {

    @Before fun signedIn() { signedInAsLoanOfficer() }

    @After fun stop() = BackendServer.stop()

    @Test
    fun theLatestDuRecommendationIsShown() {
        // As LoanBottomSheet.openDesktopUnderwriter builds it.
        val intent = Intent(app, AUSActivity::class.java).putExtra("AUS_TYPE", "DESKTOP_UNDERWRITER")
            .putExtra("LOAN_GUID", "ln-1").putExtra("CAN_REQUEST_DU", true)
        val activity = Robolectric.buildActivity(AUSActivity::class.java, intent).setup().get()
        seen(activity, "DU eligible")
        println("TEXTS " + texts(activity))
    }
}
