package com.ralmetia.verification.controllers

import android.content.Intent
import android.widget.TextView
import app.loan.LoanEntityType
import app.loan.LoanReference
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.underwriting.views.UnderwritingJobSupport.seen
import com.ralmetia.underwriting.views.UnderwritingJobSupport.signedInAsLoanOfficer
import com.ralmetia.underwriting.views.UnderwritingJobSupport.tapText
import com.ralmetia.underwriting.views.UnderwritingJobSupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** Job 24: verification of income and employment from the loan action sheet: the borrower's report; no borrower, no verification. */
@RunWith(RobolectricTestRunner::class)
class VoieJobTest {

    @Before fun signedIn() { signedInAsLoanOfficer() }

    @After fun stop() = BackendServer.stop()

    @Test
    fun theBorrowersIncomeReportIsShown() {
        // As LoanBottomSheet.openVoieActivity builds it.
        val intent = Intent(app, VOIEActivity::class.java).putExtra("VOIE_LOAN_ID", LoanReference(LoanEntityType.LOAN, "ln-1", "501"))
        val activity = Robolectric.buildActivity(VOIEActivity::class.java, intent).setup().get()
        // The borrower's tab, and the report of the seeded order: the employer and the monthly income.
        seen(activity, "Jordan Reyes")
        seen(activity, "Lone Star Software")
        assertTrue(texts(activity).toString(), "\$9,800.00" in texts(activity))
        // Its payroll and pay stub orders each have a PDF: the sheet asks which to view, and the payroll report opens.
        tapText(activity, "View the report")
        waitUntil("the report sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitUntil("the payroll row") { start.Seen.withText(sheet, "Payroll report") != null }
        start.Seen.tap(start.Seen.withText(sheet, "Payroll report")!!)
        seen(activity, "Payroll report - Lone Star Software.pdf")
    }

    @Test
    fun aLoanWithoutBorrowersCannotBeVerified() {
        // The server knows no borrower for this loan application: the screen says so and closes once the message is dismissed.
        val intent = Intent(app, VOIEActivity::class.java).putExtra("VOIE_LOAN_APP_ID", LoanReference(LoanEntityType.LOAN_APP, "app-none"))
        val activity = Robolectric.buildActivity(VOIEActivity::class.java, intent).setup().get()
        waitUntil("the error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.voie_unable_to_load), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
        waitUntil("the screen to close") { activity.isFinishing }
    }
}
