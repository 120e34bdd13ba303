package com.ralmetia.pricing.controllers

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.prefs.AppPrefKey
import app.prefs.Preferences
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.underwriting.views.UnderwritingJobSupport.seen
import com.ralmetia.underwriting.views.UnderwritingJobSupport.signedInAsLoanOfficer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 26: pricing a loan from the loan action sheet with Optimal Blue, the vendor the start-up sync stores. */
@RunWith(RobolectricTestRunner::class)
class PricingJobTest {

    @Before fun signedIn() {
        signedInAsLoanOfficer()
        // The launcher's start-up sync stores the pricing vendor the pricing screen reads.
        Robolectric.buildActivity(RalmeTiaMain::class.java).setup()
        waitUntil("the pricing vendor", 60_000) { Preferences(app).getString(AppPrefKey.PRICING_VENDOR.key) != null }
    }

    @After fun stop() = BackendServer.stop()

    @Test
    fun pricingALoanShowsItsProductsAndRates() {
        // As LoanBottomSheet's pricing item builds it.
        val intent = Intent(app, OBActivity::class.java).putExtra("force_new", true)
            .putExtra("abstract_loan_id", LoanReference(LoanEntityType.LOAN, "ln-1", "501"))
        val activity = Robolectric.buildActivity(OBActivity::class.java, intent).setup().get()
        // The product search runs for the loan, then the quote page lists the products.
        seen(activity, "Optimal Blue", 60_000)
        val products = activity.findViewById<RecyclerView>(R.id.product_list)!!
        waitUntil("the products") { (products.adapter?.itemCount ?: 0) > 0 }
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        products.layout(0, 0, 1080, 4000)
        val shown = products.all(TextView::class.java).map { it.text.toString() }
        // The seeded products, each with its rates around the product's own (rate, price, APR).
        assertTrue(shown.toString(), listOf("Conventional 30 Year Fixed", "Conventional 15 Year Fixed", "FHA 30 Year Fixed").all { p -> shown.any { it.contains(p) } })
        assertTrue(shown.toString(), listOf("6.125%", "100.250", "6.325%").all { it in shown })
    }
}
