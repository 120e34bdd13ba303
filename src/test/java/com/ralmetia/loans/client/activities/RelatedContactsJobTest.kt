package com.ralmetia.loans.client.activities

import android.content.Intent
import android.view.View
import app.api2.ViewIds
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import com.ralmetia.loans.client.activities.LoansJobSupport.texts
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 28: the loan's related contacts show its buyer's agent, whom the loan officer then removes from the loan. */
@RunWith(RobolectricTestRunner::class)
class RelatedContactsJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theBuyersAgentIsShownAndRemoved() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        // As LoanBottomSheet's related contacts action opens it.
        val intent = Intent(app, RelatedContactsMainActivity::class.java).putExtra("LOAN_GUID", "ln-1")
        val screen = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, intent).setup().get()
        val buyersAgent = { screen.requireViewById<View>(ViewIds.buyersAgentRow) }
        waitForText(buyersAgent, "Sam Ortiz")

        buyersAgent().performClick()
        lateinit var sheet: UnrelateContactBottomSheet
        waitUntil("the agent's sheet") {
            screen.supportFragmentManager.fragments.filterIsInstance<UnrelateContactBottomSheet>().firstOrNull()
                ?.takeIf { it.view != null }?.also { sheet = it } != null
        }
        sheet.requireView().requireViewById<View>(ViewIds.remove_agent).performClick()

        waitUntil("the server to drop the agent") { store.get("Loan", "ln-1")["buyer_agent"] == null }
        waitUntil("the row to offer adding one") { texts(buyersAgent()).none { it.contains("Sam Ortiz") } }
    }
}
