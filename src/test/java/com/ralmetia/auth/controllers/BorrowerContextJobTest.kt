package com.ralmetia.auth.controllers

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.borrower.BorrowerContext
import app.borrower.BorrowerContextRepository
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.loans.client.s__27013.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Job 6: a borrower switches the active loan in the loan picker (opened from the side menu's loan row). */
@RunWith(RobolectricTestRunner::class)
class BorrowerContextJobTest {

    @After fun stop() = BackendServer.stop()

    /** The active loan as the app keeps it (read between runs of the main looper, which does the writing). */
    private fun activeContext(): BorrowerContext? = runBlocking {
        withTimeoutOrNull(100) { BorrowerContextRepository.getRepository(app).borrowerContextFlow.first() }
    }

    private fun View.tap() = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    @Test
    fun pickingTheOtherLoanMakesItTheActiveOneAndReturnsHome() {
        startBackend()
        val signInScreen = signIn("jordan.reyes@example.com", "jordan-pass")
        var back: Intent? = null
        waitUntil("the hand-back to the launcher") { back = shadowOf(signInScreen).nextStartedActivity; back != null }
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get()
        var home: Intent? = null
        waitUntil("home") { home = shadowOf(main).nextStartedActivity; home != null }
        assertEquals(HomeActivity::class.java.name, home!!.component?.className)
        var before: BorrowerContext? = null
        waitUntil("the borrower's default loan as context") { before = activeContext(); before?.contextType == BorrowerContext.ContextType.LOAN }

        val picker = Robolectric.buildActivity(BorrowerContextPickerActivity::class.java,
            Intent(app, BorrowerContextPickerActivity::class.java).putExtra("show_back_arrow", true)).setup().get()
        val list = picker.findViewById<LinearLayout>(R.id.borrower_context_list)!!
        val cards = { list.all(TextView::class.java).filter { it.id == R.id.property_card_title } }
        waitUntil("the borrower's two loans") { cards().size == 2 }
        // Loans may sit in a collapsed group: open it first.
        list.all(TextView::class.java).filter { it.id == R.id.group_title }.forEach { if (!cards().first().isShown) it.tap() }
        val other = cards().first { it.text.toString() != before!!.title }
        assertTrue(other.isShown)
        other.tap()

        waitUntil("home") { shadowOf(picker).nextStartedActivity?.let { it.component?.className == HomeActivity::class.java.name && it.getBooleanExtra("FROM_CONTEXT_PICKER", false) } == true }
        waitUntil("the picked loan to become the active one") { activeContext()?.title == other.text.toString() }
        assertEquals(BorrowerContext.ContextType.LOAN, activeContext()!!.contextType)
    }
}
