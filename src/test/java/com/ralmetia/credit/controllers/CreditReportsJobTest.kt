package com.ralmetia.credit.controllers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 21: a loan officer opens a loan's credit reports from the loan action sheet and sees them. */
@RunWith(RobolectricTestRunner::class)
class CreditReportsJobTest {

    @Before fun signedIn() {
        startBackend()
        signIn("dana@harborpoint.example", "dana-pass")
        waitUntil("the session") { sessionStorage().hasToken() }
    }

    @After fun stop() = BackendServer.stop()

    @Test
    fun loanOfficerSeesTheCreditReportsOfALoan() {
        // As LoanBottomSheet's "credit reports" item builds it.
        val intent = Intent(app, CreditReportsActivity::class.java)
            .putExtra("ALLOW_ORDER", true)
            .putExtra("abstract_loan_id", LoanReference(LoanEntityType.LOAN, "ln-1", "501"))
        val activity = Robolectric.buildActivity(CreditReportsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(R.id.simpleListView)!!
        waitUntil("the credit reports") { (list.adapter?.count ?: 0) > 0 }
        // One report (the seed's) and, since ordering is allowed, the order row after it.
        assertEquals(2, list.adapter.count)
        val row = list.adapter.getView(0, null, list) as ViewGroup
        val shown = row.all(TextView::class.java).filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        assertTrue(shown.toString(), "Jordan Reyes" in shown)
        assertTrue(shown.toString(), listOf("742", "738", "745").all { it in shown })
    }
}
