/*
 * Tests pricing a loan from its action sheet: a product search and its listed rates, locking a
 * rate after the compliance questions, the server refusing a lock from an expired search, and a
 * pending lock's details. pricedLoan opens the pricing screen and stores the pipeline, the sheet
 * and the store in fields that later steps reuse. lockRequested builds on pricedLoan to reach the
 * lock request page. The long waits cover searches the screen runs against the back end.
 */
package com.ralmetia.pricing.controllers

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.underwriting.views.UnderwritingJobSupport.seen
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.loanSheetOpened
import com.ralmetia.loans.client.dialogs.LoanBottomSheet
import com.ralmetia.loans.client.activities.LoansJobSupport.sheetItem
import com.ralmetia.underwriting.views.UnderwritingJobSupport.tapText
import org.junit.Assert.assertEquals
import stubs.backend.Store
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/** Pricing a loan from the loan action sheet with Optimal Blue, the vendor the start-up sync stores. */
@RunWith(RobolectricTestRunner::class)
class PricingJobTest {

    /**
     * Set in pricedLoan and read later to check the loan and its lock on the server.
     */
    private lateinit var store: Store
    /**
     * Kept as a controller so that the lock test can pause and resume the pipeline.
     */
    private lateinit var pipeline: ActivityController<LoanListActivity>
    /**
     * The sheet stays open behind the pricing screen and is read again after the lock.
     */
    private lateinit var sheet: LoanBottomSheet

    @After fun stop() = BackendServer.stop()

    /** Dana opens pricing for Jordan's loan 0101 from its sheet in her pipeline (her lender's one business channel, so no branch to pick); returns the activity and the quote's list once it lists the rates. */
    private fun pricedLoan(): Pair<OBActivity, RecyclerView> {
        loanSheetOpened("dana@harborpoint.example", "dana-pass", "0101").also { pipeline = it.first; sheet = it.second }
        // sheetItem takes the pipeline activity paired with the sheet and returns the screen that
        // the pricing item opens.
        val activity = sheetItem(pipeline.get() to sheet, R.id.ob_action) as OBActivity
        store = BackendServer.start()
        // The product search runs for the loan, then the quote page lists the products.
        seen(activity, "Optimal Blue", 60_000)
        val products = activity.findViewById<RecyclerView>(R.id.product_list)!!
        waitUntil("the products") { (products.adapter?.itemCount ?: 0) > 0 }
        // No spinner of the pricing screen is left over the rates (the loan sheet stays behind it, on the pipeline).
        assertTrue(ShadowDialog.getShownDialogs().none { d -> d.isShowing && generateSequence(d.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === activity } })
        return activity to products
    }

    @Test
    fun pricingALoanShowsItsProductsAndRates() {
        val (activity, products) = pricedLoan()
        val shown = start.Seen.texts(products)
        // The screen's title reads whole beside the toolbar's buttons.
        assertEquals(0, start.Seen.withText(activity.window.decorView, "Optimal Blue pricing")!!.layout.getEllipsisCount(0))
        // The seeded products, each with its rates around the product's own (rate, price, APR).
        assertTrue(shown.toString(), listOf("Conventional 30 Year Fixed", "Conventional 15 Year Fixed", "FHA 30 Year Fixed").all { p -> shown.any { it.contains(p) } })
        // Checks the product's own rate, price and APR as separate displayed texts.
        assertTrue(shown.toString(), listOf("6.125%", "100.250", "6.149%").all { it in shown })
    }

    @Test
    fun lockingARateStoresTheLock() {
        val activity = lockRequested()
        start.Seen.tap(activity.findViewById<View>(R.id.request_lock_button)!!)
        seen(activity, "Rate locked", 60_000)
        val loan = store.get("Loan", "ln-1")!!
        assertEquals(true, loan["rate_locked"])
        // store.field reads the loan's nested ob_loan map, whose status must be locked.
        assertEquals("locked", store.field<Map<String, Any?>>(loan, "ob_loan")["status"])
        // One ComplianceAnswer record is expected for the loan.
        assertEquals(1, store.where("ComplianceAnswer", "loan_guid", "ln-1").size)

        // Back on the loan's sheet, it tells the lock's days left; its pricing item opens the lock's details: the day it
        // expires, the lock period on from today.
        pipeline.pause().resume()
        val status = sheet.dialog!!.window!!.decorView.requireViewById<TextView>(R.id.rate_lock_status)
        // Every plural text for 1 to 30 days is accepted, so the test does not depend on the exact
        // number of days left.
        val locked = (1..30).map { activity.resources.getQuantityString(R.plurals.loan_bottom_sheet_lock_days_remaining, it, it) }
        waitUntil("the lock on the sheet") { status.text.toString() in locked }
        val details = sheetItem(pipeline.get() to sheet, R.id.ob_action)
        // The label is compared in upper case, the form in which the details screen shows it.
        seen(details, details.getString(R.string.ob_rate_expiration_date_label).uppercase())
        // Expects the expiry date to be today plus 30 days, written as "MMM d, yyyy" in the US
        // locale.
        seen(details, java.time.LocalDate.now().plusDays(30).format(java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", java.util.Locale.US)))
    }

    @Test
    fun lockingFromAnExpiredSearchShowsTheServersError() {
        val activity = lockRequested()
        // The server no longer holds the search the rate came from: it refuses the lock as expired.
        store.all("PricingSearch").clear()
        start.Seen.tap(activity.findViewById<View>(R.id.request_lock_button)!!)
        seen(activity, "The pricing search has expired; price the loan again.", 60_000)
        // The refused lock must leave the loan's rate_locked false.
        assertEquals(false, store.get("Loan", "ln-1")!!["rate_locked"])
    }

    @Test
    fun aPendingLocksDetailsOpenFromTheLoansSheet() {
        // Loan 0102's lock, asked for with Optimal Blue, waits for the lender: the sheet's pricing item shows its details.
        val details = sheetItem(loanSheet("dana@harborpoint.example", "dana-pass", "0102"), R.id.ob_action)
        seen(details, details.getString(R.string.ob_rate_expiration_date_label).uppercase())
    }

    /** Prices loan ln-1, picks a rate, taps the lock and answers the compliance questions; returns the activity on the lock request page. */
    private fun lockRequested(): OBActivity {
        val (activity, products) = pricedLoan()
        // The first product's own rate: a first tap opens the product's rates, the second picks it; its details page offers the lock.
        repeat(2) {
            lateinit var rate: TextView
            waitUntil("the 6.125% rate") { start.Seen.withText(products, "6.125%")?.also { rate = it } != null }
            start.Seen.tap(rate)
        }
        // The toolbar's lock reads on its bar: some of its pixels stand out from the bar's.
        seen(activity, "Lock rate")
        val lock = start.Seen.withText(activity.window.decorView, "Lock rate")!!
        val root = activity.window.decorView
        // Draws the whole window into a bitmap of its own size to read the button's pixels.
        val frame = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(frame))
        val box = android.graphics.Rect().also { lock.getGlobalVisibleRect(it) }
        // The top-left pixel of the lock text's visible box is taken as the bar's colour.
        val bar = frame.getPixel(box.left, box.top)
        // Passes if any pixel in the box reaches a contrast ratio of at least 3.0 against the bar,
        // meaning the text stands out from it.
        assertTrue("the lock's text on its bar", (box.left until box.right).any { x -> (box.top until box.bottom).any { y ->
            androidx.core.graphics.ColorUtils.calculateContrast(frame.getPixel(x, y), bar) >= 3.0 } })
        tapText(activity, "Lock rate")
        // The seeded compliance questions come first: both required ones answered, they go to the server.
        seen(activity, "Please answer these questions before pricing this loan.")
        seen(activity, "Has the borrower confirmed the occupancy of the property?")
        seen(activity, "Was the borrower told about the available loan programs?")
        // Each required question starts as "None selected"; tapping it opens a choice list in
        // which "Yes" is picked.
        repeat(2) {
            tapText(activity, "None selected")
            tapInDialog("Yes")
        }
        start.Seen.tap(activity.findViewById<View>(R.id.btn_finish)!!)
        // Then the lock is asked for.
        waitUntil("the lock request page") { activity.findViewById<View>(R.id.request_lock_button)?.isShown == true }
        return activity
    }

    /** Taps the row showing [text] in the dialog last shown (a choice list). */
    private fun tapInDialog(text: String) {
        // Recomputed on every call, so each poll looks at the latest dialog's current rows.
        fun rows() = (ShadowDialog.getLatestDialog()?.window?.decorView as? ViewGroup)?.all(TextView::class.java).orEmpty().filter { it.text.toString() == text }
        waitUntil("\"$text\" in a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true && rows().any { start.Seen.isSeen(it) } }
        // Taps the first matching row that is seen, skipping any that are present but hidden.
        start.Seen.tap(rows().first { start.Seen.isSeen(it) })
    }
}
