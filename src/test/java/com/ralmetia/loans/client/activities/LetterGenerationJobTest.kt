/*
 * Opens the pre-approval letter form from a loan officer's loan sheet and checks that the form
 * arrives filled from the loan. It submits the form through letterShown and checks that the Store
 * gained one LoanDoc for ln-1 carrying the borrower's name. Last it checks that the PDF viewer
 * draws a bitmap page.
 */
package com.ralmetia.loans.client.activities

import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.letterShown
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The loan officer creates a pre-approval letter from the loan sheet: the form comes filled from the loan, and the letter is made and shown in the PDF viewer. */
@RunWith(RobolectricTestRunner::class)
class LetterGenerationJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun aPreApprovalLetterIsMadeFromTheLoansDetails() {
        // Dana's pipeline, Jordan's loan 0101 (ln-1), its sheet's pre-approval letter.
        val letter = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0101"), R.id.pre_approval_action)
        // The Store returned here is used to count LoanDoc records before and after the submit.
        val store = BackendServer.start()
        // The borrower's full name must appear among the form's filled fields.
        waitForText({ letter.window.decorView }, "Jordan Reyes")
        // Its Expires date comes as the form's date field reads it (MM-dd-yyyy): 90 days on.
        waitForText({ letter.window.decorView }, java.time.LocalDate.now().plusDays(90).format(java.time.format.DateTimeFormatter.ofPattern("MM-dd-yyyy")))
        // The top bar names the letter (the lender's term for it).
        assertEquals("pre-approval", start.Seen.seen(letter.requireViewById<TextView>(R.id.screenTitle)).text.toString().lowercase())
        // The back button is not shown on this form. isShown is false whether the view is hidden
        // itself or sits under a hidden parent.
        assertEquals(false, letter.requireViewById<android.view.View>(R.id.goBackButton).isShown)

        // The count is taken before submitting, so exactly one new letter can be checked.
        val before = store.where("LoanDoc", "loan_guid", "ln-1").size
        // Done: the letter is made, kept with the loan's documents, and the viewer draws its page.
        val viewer = letterShown(letter)
        // Exactly one LoanDoc is added for ln-1.
        assertEquals(before + 1, store.where("LoanDoc", "loan_guid", "ln-1").size)
        val doc = store.where("LoanDoc", "loan_guid", "ln-1").last()
        // The newest LoanDoc is taken as the letter. Its letter_values map must carry the
        // borrower_name shown on the form.
        assertEquals("Jordan Reyes", (doc["letter_values"] as Map<*, *>)["borrower_name"])
        val page = viewer.findViewById<ImageView>(R.id.pdf_image_view)!!
        // The page counts as drawn only once the ImageView holds a BitmapDrawable with a bitmap
        // and the view is seen.
        waitUntil("the letter's page") { ((page.drawable as? BitmapDrawable)?.bitmap) != null && start.Seen.isSeen(page) }
    }
}
