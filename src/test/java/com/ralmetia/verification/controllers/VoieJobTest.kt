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
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import android.view.View
import app.api2.ViewIds
import start.Seen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** Job 24: verification of income and employment from the loan action sheet: the borrower's report; no borrower, no verification. */
@RunWith(RobolectricTestRunner::class)
class VoieJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theBorrowersIncomeReportIsShown() {
        // Dana's pipeline, Jordan's loan 0101, its sheet's VOIE.
        val activity = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.view_voie)
        // The borrower's tab, and the report of the seeded order: the employer and the monthly income.
        seen(activity, "Jordan Reyes")
        seen(activity, "Lone Star Software")
        assertTrue(texts(activity).toString(), "\$9,800.00" in texts(activity))
        // Its payroll and pay stub orders each have a PDF: the sheet asks which to view, and the payroll report opens.
        tapText(activity, "View the report")
        waitUntil("the report sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitUntil("the payroll row") { Seen.withText(sheet, "Payroll report") != null }
        Seen.tap(Seen.withText(sheet, "Payroll report")!!)
        seen(activity, "Payroll report - Lone Star Software.pdf")
    }

    @Test
    fun anOrderPlacedOnTheFormIsShownWhenVoieIsOpenedAgain() {
        val sheet = loanSheet("dana@harborpoint.example", "dana-pass", "Priya")
        val voie = sheetItem(sheet, R.id.view_voie)
        // Priya's loan has no order yet: the order form, filled in with her details as the server holds them, is sent as it is.
        lateinit var submit: View
        waitUntil("the order form") { voie.findViewById<View>(ViewIds.voie_form_submit)?.takeIf { it.isShown }?.also { submit = it } != null }
        Seen.tap(submit)
        seen(voie, voie.getString(R.string.voie_ordered_message_from_form, "Priya Shah"))
        tapText(voie, voie.getString(R.string.voie_return_to_loan))
        waitUntil("back to the loan") { voie.isFinishing }
        // Opened again, VOIE shows the order placed (and offers a reminder to the borrower).
        val again = sheetItem(sheet, R.id.view_voie)
        seen(again, again.getString(R.string.voie_send_reminder_email))
    }

    @Test
    fun aLoanWithoutBorrowersCannotBeVerified() {
        signedInAsLoanOfficer()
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
