/*
 * Drives the Desktop Underwriter screens under Robolectric against the stub back end. open builds
 * the loan sheet, edits the server data before any screen loads it, then taps one sheet item and
 * returns the activity that item starts. The first test reads the summary, confirms a new run and
 * waits for its AusRequest record. It then follows the findings intent into AUSFindingsActivity
 * and finally taps back. The second test opens the findings item directly. The store field is set
 * inside open's setup lambda, and the After hook stops the server between tests.
 */
package com.ralmetia.underwriting.views

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.underwriting.views.UnderwritingJobSupport.seen
import com.ralmetia.underwriting.views.UnderwritingJobSupport.tapText
import com.ralmetia.underwriting.views.UnderwritingJobSupport.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.Store

/** Desktop Underwriter from the loan action sheet: the loan's latest DU recommendation, running DU again, its findings; the sheet's DU findings. */
@RunWith(RobolectricTestRunner::class)
class AusJobTest {

    /**
     * Assigned only by open's setup lambda, so reading it before open has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var store: Store

    @After fun stop() = BackendServer.stop()

    // Dana's pipeline, Jordan's loan 0101, its sheet's item [item]; her lender's AUS settings (the server's data) turn
    // off the settings named in [off], so the sheet offers Desktop Underwriter itself or only its findings.
    private fun open(item: Int, vararg off: String) = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101") {
        store = it
        @Suppress("UNCHECKED_CAST")
        val aus = it.find("EffectiveServicerProfileSettings", "servicer_guid", "sp-1")["aus_setting"] as MutableMap<String, Any>
        // Every name passed in off is forced to false, and with nothing in off the lender's
        // settings stay as seeded.
        off.forEach { setting -> aus[setting] = false }
        // Since its last DU run the loan was raised from $385,000 to $392,000.
        it.get("Loan", "ln-1")["loan_amount"] = 392000
    }, item)

    @Test
    fun theLoanOfficerReadsTheDuRecommendationAndRunsDuAgain() {
        val activity = open(R.id.aus_action, "aus_enabled")
        seen(activity, "Eligible")
        val shown = texts(activity)
        // $385,000 of the $481,250 price is exactly 80.00%, so the summary still shows the last
        // run, made before the loan was raised.
        assertTrue(shown.toString(), "Approve" in shown && "\$385,000.00" in shown && "80.00%" in shown)

        // "Run again" asks first; confirming sends the run to the back end, and the screen comes back to the summary.
        tapText(activity, "Run again")
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        start.Seen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE))
        // Polls the store rather than the screen, because the run has reached the back end only
        // once an AusRequest for ln-1 exists.
        waitUntil("the DU run") { store.where("AusRequest", "loan_guid", "ln-1").isNotEmpty() }
        seen(activity, "Run again")
        // single() also fails if confirming sent more than one run.
        assertEquals("FINISHED", store.where("AusRequest", "loan_guid", "ln-1").single()["state"])
        // The summary is the new run's, submitted today.
        val today = java.util.Date()
        // The US locale makes the month name match the screen whatever the machine's own locale
        // is.
        seen(activity, "Submission date: " + java.text.SimpleDateFormat("MMMM d, yyyy", java.util.Locale.US).format(today))
        // Its LTV and ratios are the raised loan's: $392,000 of the $481,250 price, P&I at 6.125% over 360 months plus the
        // last run's taxes and insurance, against Jordan's $9,800 a month.
        assertTrue(texts(activity).toString(), listOf("\$392,000.00", "81.00%", "29.92%", "36.45%").all { it in texts(activity) })

        // The findings button opens the findings of the same loan: the new run's, the casefile's second submission.
        start.Seen.tap(activity.findViewById<android.view.View>(R.id.aus_findings_button)!!)
        // Drains every intent the activity started and keeps those for AUSFindingsActivity, so
        // other screens it opened do not count; single() below requires exactly one.
        val findings = generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.component?.className == AUSFindingsActivity::class.java.name }.toList()
        assertEquals("ln-1", findings.single().getStringExtra("LOAN_GUID"))
        val runFindings = org.robolectric.Robolectric.buildActivity(AUSFindingsActivity::class.java, findings.single()).setup().get()
        seen(runFindings, "DU-1001")
        seen(runFindings, java.text.SimpleDateFormat("MMM d, yyyy", java.util.Locale.US).format(today))
        // The casefile's submission count, 2, must appear as a text of its own.
        assertTrue(texts(runFindings).toString(), "2" in texts(runFindings))
        // Its Mortgage information, unfolded at the list's end: the loan type in words under its label and the LTV / CLTV of the raised loan.
        val list = runFindings.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.findings_list)!!
        // Scrolls to the last row so the section header is laid out and readable before it is
        // tapped; the second scroll brings the newly unfolded rows into sight.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        tapText(runFindings, "Mortgage information")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        seen(runFindings, "81.00% / 81.00%")
        val rows = texts(runFindings)
        // zipWithNext pairs each text with the one after it, so the label must be directly
        // followed by its value.
        assertTrue(rows.toString(), "LTV / CLTV" in rows && ("LOAN TYPE" to "Conventional") in rows.zipWithNext())

        // The toolbar's back arrow closes the screen.
        start.Seen.tap(activity.findViewById<android.view.View>(com.ralmetia.loans.client.s__27013.R.id.goBackButton)!!)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLoanOfficerReadsTheLoansDuFindings() {
        // The findings of the loan's last DU run: its casefile, under the recommendation's graphic.
        val findings = open(R.id.du_findings_action, "aus_enabled", "du_enabled")
        seen(findings, "DU-1001")
        // Seen.seen fails unless the graphic is on screen, and the drawable check requires that an
        // image was actually set on it.
        assertTrue(start.Seen.seen(findings.findViewById<android.widget.ImageView>(R.id.findings_graphic)!!).drawable != null)
    }
}
