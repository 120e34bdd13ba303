package com.ralmetia.loans.client.activities

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.api2.ViewIds
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.loan
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.pdf.PdfViewerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Job 20: the loan officer creates a pre-approval letter from the loan sheet: the form comes filled from the loan, and the letter is made and shown in the PDF viewer. */
@RunWith(RobolectricTestRunner::class)
class LetterGenerationJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun aPreApprovalLetterIsMadeFromTheLoansDetails() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        // As LoanBottomSheet opens it.
        val intent = Intent(app, LetterGenerationMainActivity::class.java)
            .putExtra("letter_type", "pre_approval").putExtra("abstract_loan_id", loan("ln-1"))
        val letter = Robolectric.buildActivity(LetterGenerationMainActivity::class.java, intent).setup().get()
        waitForText({ letter.window.decorView }, "Jordan Reyes")
        // The top bar names the letter (the lender's term for it).
        assertEquals("pre-approval", start.Seen.seen(letter.requireViewById<TextView>(R.id.screenTitle)).text.toString().lowercase())

        val before = store.where("LoanDoc", "loan_guid", "ln-1").size
        // Done (a second tap submits from the review page when the form has one).
        waitUntil("the letter") {
            if (!letter.isFinishing) listOf(ViewIds.onDoneButton, ViewIds.saveButton)
                .map { letter.requireViewById<View>(it) }.firstOrNull { start.Seen.isSeen(it) }?.let { start.Seen.tap(it) }
            store.where("LoanDoc", "loan_guid", "ln-1").size > before && letter.isFinishing
        }
        val doc = store.where("LoanDoc", "loan_guid", "ln-1").last()
        assertEquals("Jordan Reyes", (doc["letter_values"] as Map<*, *>)["borrower_name"])
        val shown = shadowOf(letter).nextStartedActivity
        assertEquals(PdfViewerActivity::class.java.name, shown.component?.className)
        // The viewer draws the letter's page.
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, shown).setup().get()
        val page = viewer.findViewById<ImageView>(R.id.pdf_image_view)!!
        waitUntil("the letter's page") { ((page.drawable as? BitmapDrawable)?.bitmap) != null && start.Seen.isSeen(page) }
    }
}
