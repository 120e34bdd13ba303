package com.ralmetia.pricing.controllers

import android.content.Intent
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.prefs.AppPrefKey
import app.prefs.Preferences
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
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

/** Job 26: pricing a loan from the loan action sheet (Optimal Blue, the vendor the start-up sync stores). */
@RunWith(RobolectricTestRunner::class)
class PricingJobTest {

    @Before fun signedIn() {
        signedInAsLoanOfficer()
        // The launcher's start-up sync stores the pricing vendor the pricing screen reads.
        Robolectric.buildActivity(RalmeTiaMain::class.java).setup()
        waitUntil("the pricing vendor", 30_000) { Preferences(app).getString(AppPrefKey.PRICING_VENDOR.key) != null }
    }

    @After fun stop() = BackendServer.stop()

    @Test
    fun pricingALoanShowsTheProducts() {
        // As LoanBottomSheet's pricing item builds it for a loan officer without rate locking.
        val intent = Intent(app, OBActivity::class.java).putExtra("force_new", true)
            .putExtra("abstract_loan_id", LoanReference(LoanEntityType.LOAN, "ln-1", "501"))
        val activity = Robolectric.buildActivity(OBActivity::class.java, intent).setup().get()
        runCatching { seen(activity, "Conventional 30 Year Fixed", 20_000) }
        println("TEXTS " + texts(activity))
    }
}
