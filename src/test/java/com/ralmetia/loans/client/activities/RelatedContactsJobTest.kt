package com.ralmetia.loans.client.activities

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.api2.ViewIds
import app.loan.LoanRelatedContact
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import com.ralmetia.loans.client.activities.LoansJobSupport.texts
import com.ralmetia.loans.client.activities.LoansJobSupport.waitForText
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Seen
import stubs.backend.BackendServer

/**
 * The loan's related contacts show its buyer's agent, whom the loan officer then removes from the loan; the
 * seller's agent row opens the agent search, a partner's row the choice of the partner's role, which is stored.
 */
@RunWith(RobolectricTestRunner::class)
class RelatedContactsJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun theBuyersAgentIsShownAndRemoved() {
        // Dana's lender has the share flow off.
        val store = signedIn("dana@harborpoint.example", "dana-pass") {
            it.field<MutableMap<String, Any?>>(it.find("EffectiveServicerProfileSettings", "servicer_guid", "sp-1"), "feature_setting")["unified_share_flow_enabled"] = false
        }
        // As LoanBottomSheet's related contacts action opens it.
        val intent = Intent(app, RelatedContactsMainActivity::class.java).putExtra("LOAN_GUID", "ln-1")
        val screen = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, intent).setup().get()
        val buyersAgent = { screen.requireViewById<View>(ViewIds.buyersAgentRow) }
        waitForText(buyersAgent, "Sam Ortiz")

        // No seller's agent yet: the row opens the search for one.
        Seen.tap(screen.requireViewById<View>(ViewIds.sellersAgentRow))
        val search = shadowOf(screen).nextStartedActivity
        assertEquals(RelatedContactsAgentSelectActivity::class.java.name, search.component?.className)
        val agents = Robolectric.buildActivity(RelatedContactsAgentSelectActivity::class.java, search).setup().get()
        // It lists the partners, narrows them as the officer types, and offers no invitation.
        waitForText({ agents.requireViewById(ViewIds.contactsRecycler) }, "Sam")
        Seen.seen(agents.requireViewById<EditText>(ViewIds.searchTextView)).setText("Le")
        waitUntil("Leah Kim alone") { texts(agents.requireViewById(ViewIds.contactsRecycler)).let { "Leah" in it && "Sam" !in it } }
        assertFalse(Seen.isSeen(agents.requireViewById(ViewIds.headerShareButton)))

        // A partner of the loan opens the choice of the partner's role.
        lateinit var partner: TextView
        waitUntil("Leah Kim") { Seen.withText(screen.requireViewById(ViewIds.partnersList), "Leah Kim")?.also { partner = it } != null }
        assertEquals(1, texts(screen.requireViewById(ViewIds.partnersList)).count { it == "Leah Kim" })
        Seen.tap(partner)
        val role = shadowOf(screen).nextStartedActivity
        assertEquals(RelatedContactsOtherPartnerSelectActivity::class.java.name, role.component?.className)
        val roles = Robolectric.buildActivity(RelatedContactsOtherPartnerSelectActivity::class.java, role).setup().get()
        Seen.seen(roles.requireViewById<View>(ViewIds.radio_button_buyer))
        // She is made the seller's agent with the bar's check mark.
        Seen.tap(roles.requireViewById<View>(ViewIds.radio_button_seller))
        Seen.tap(roles.requireViewById<View>(ViewIds.checkmark_icon))
        waitUntil("the server to store her role") { (store.get("Loan", "ln-1")["seller_agent"] as? Map<*, *>)?.get("full_name") == "Leah Kim" }

        Seen.tap(buyersAgent())
        lateinit var sheet: UnrelateContactBottomSheet
        waitUntil("the agent's sheet") {
            screen.supportFragmentManager.fragments.filterIsInstance<UnrelateContactBottomSheet>().firstOrNull()
                ?.takeIf { it.view != null }?.also { sheet = it } != null
        }
        Seen.tap(sheet.requireView().requireViewById<View>(ViewIds.remove_agent))

        waitUntil("the server to drop the agent") { store.get("Loan", "ln-1")["buyer_agent"] == null }
        waitUntil("the row to offer adding one") { texts(buyersAgent()).none { it.contains("Sam Ortiz") } }
    }

    /** Scrolled down the agent search, a partner known only by e-mail gets a blank avatar, not the one of the partner its row showed before. */
    @Test
    fun aPartnerWithoutANameShowsNoOtherPartnersAvatar() {
        signedIn("dana@harborpoint.example", "dana-pass") {
            it.field<MutableMap<String, Any?>>(it.find("EffectiveServicerProfileSettings", "servicer_guid", "sp-1"), "feature_setting")["unified_share_flow_enabled"] = false
            for ((first, last) in ("ABCDEFGHIJKL".map { "$it" + "ana" } zip "ABCDEFGHIJKL".map { "$it" + "ardy" }) + listOf("" to ""))
                it.insert("Partner", mutableMapOf("__typename" to "Partner", "name" to first, "last_name" to last, "full_name" to "$first $last".trim(),
                    "email" to if (first.isEmpty()) "zoe@zephyr.example" else "${first.lowercase()}@realty.example", "company_name" to if (first.isEmpty()) "Zephyr Homes" else "Hardy Realty",
                    "enrollment_status" to "enrolled", "servicer_guid" to "sp-1", "servicer_profile" to stubs.backend.Store.ref("ServicerProfile", "sp-1"),
                    "servicer_activation_code" to stubs.backend.Store.ref("ServicerActivationCode", "sac-1")))
        }
        val screen = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, Intent(app, RelatedContactsMainActivity::class.java).putExtra("LOAN_GUID", "ln-1")).setup().get()
        waitForText({ screen.requireViewById(ViewIds.buyersAgentRow) }, "Sam Ortiz")
        Seen.tap(screen.requireViewById<View>(ViewIds.sellersAgentRow))
        val agents = Robolectric.buildActivity(RelatedContactsAgentSelectActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val list = agents.requireViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.contactsRecycler)
        waitForText({ list }, "Aana")
        // The user scrolls to the end of the list; rows scrolled off the top come back for the ones below.
        waitUntil("the partner without a name") { list.scrollBy(0, list.height / 4); Seen.withText(list, "Zephyr Homes") != null }
        val row = Seen.withText(list, "Zephyr Homes")!!.parent as View
        assertEquals(null, row.findViewById<android.widget.ImageView>(com.ralmetia.loans.client.app.R.id.imgView).drawable)
    }

    /** A person on the loan is the same person (same id) whatever role or address a row shows, in a set as in equals. */
    @Test
    fun theSamePersonUnderAnotherRoleIsFoundInASet() {
        val buyersAgent = LoanRelatedContact(id = "p-2", fullName = "Sam Ortiz", subtitle = "Buyer's Agent")
        assertTrue(hashSetOf(buyersAgent).contains(LoanRelatedContact(id = "p-2", fullName = "Sam Ortiz", subtitle = "Seller's Agent")))
    }
}
