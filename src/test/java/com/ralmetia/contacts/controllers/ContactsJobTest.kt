package com.ralmetia.contacts.controllers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.tapTab
import com.ralmetia.contacts.controllers.BcJobSupport.texts
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.Store

/** The loan officer's Contacts tab lists the contacts by source, searches them and starts a CRM sync. */
@RunWith(RobolectricTestRunner::class)
class ContactsJobTest {

    @After fun stop() = BackendServer.stop()

    private fun openContacts(prepare: (Store) -> Unit = {}): TabbedContactsActivity {
        prepare(signedIn("dana@harborpoint.example", "dana-pass"))
        val contacts = Robolectric.buildActivity(TabbedContactsActivity::class.java).setup().get()
        seen(contacts, "App users (3)")
        return contacts
    }

    private fun TabbedContactsActivity.tapTab(label: String) = tapTab(seen(this, label), findViewById(R.id.results_pager)!!)

    private fun TabbedContactsActivity.search(text: String) =
        start.Seen.seen(findViewById<android.widget.EditText>(R.id.sn_search_text_view)!!).setText(text)

    @Test
    fun contactsAreListedSearchedAndSynced() {
        val contacts = openContacts()
        contacts.tapTab("App users (3)")
        seen(contacts, "Reyes")
        // Each tab shows its whole label, the count too.
        seen(contacts, "Partners (2)").let { assertEquals(it.text.length, it.layout.getLineEnd(0)) }
        // Only the chosen tab's pill looks chosen.
        val chosen = androidx.core.content.ContextCompat.getDrawable(contacts, R.drawable.sn_people_tab_selected)!!.constantState
        val tabs = contacts.findViewById<com.google.android.material.tabs.TabLayout>(R.id.results_tab)!!
        assertEquals(listOf(false, true, false), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<View>(R.id.tabContainer)!!.background.constantState == chosen })

        contacts.search("Nguyen")
        waitUntil("the search to drop the others") { "Reyes" !in texts(contacts) }
        contacts.tapTab("Other (1)")
        seen(contacts, "Avery")

        val store = BackendServer.start()
        val shownDate = start.Seen.seen(contacts.findViewById<android.widget.TextView>(R.id.crm_sync_date)!!)
        assertEquals("May 9, 2024 8:00 AM", shownDate.text.toString())
        tap(contacts.findViewById<View>(R.id.crm_sync_button)!!)
        waitUntil("the sync request") { store.all("HermesSyncRequest").size == 2 && store.all("CrmSync")[0]["last_sync_date"] != "2024-05-09T08:00:00Z" }
        assertNotEquals("2024-05-09T08:00:00Z", store.all("CrmSync")[0]["last_sync_date"])
        waitUntil("the new sync date") { shownDate.text.toString() != "May 9, 2024 8:00 AM" }
    }

    /** A partner with the refreshed contacts page (Sam) sees his recent clients over the list, and "Share app" opens the share flow with his loan officer. */
    @Test
    fun aPartnerSeesHisRecentClientsAndSharesTheApp() {
        val contacts = start.UserPath.tab(start.UserPath.home("sam.ortiz@realty.example", "sam-pass"), R.id.contactsBtnTab) as TabbedContactsActivity
        val shown = { id: Int -> contacts.window.decorView.all(View::class.java).firstOrNull { it.id == id && start.Seen.isSeen(it) } }
        // The letter headings follow the rows: "B" over Taylor Brooks heads his prospects, then "M" over Alex Morgan.
        contacts.tapTab("Prospects (")
        waitUntil("the prospects") { shown(R.id.contact_list)?.let { start.Seen.texts(it).containsAll(listOf("Taylor Brooks", "Alex Morgan")) } == true }
        assertEquals(listOf("B" to "Taylor Brooks", "M" to "Alex Morgan"), headings(shown(R.id.contact_list) as RecyclerView))
        contacts.tapTab("Clients (3)")
        waitUntil("the recent clients") { shown(R.id.recent_contacts_list)?.let { "Jordan Reyes" in start.Seen.texts(it) } == true }
        seen(contacts, "Recent")
        waitUntil("the Share app button") { shown(R.id.share_app_button) != null }
        shown(R.id.share_app_button)!!.all(View::class.java).first { it.hasOnClickListeners() }.performClick()
        val next = org.robolectric.Shadows.shadowOf(contacts).nextStartedActivity
        assertEquals(com.ralmetia.share.controllers.UnifiedShareFlowActivity::class.java.name, next.component?.className)
        // The share flow's loan officer picker names his loan officer in full.
        val share = Robolectric.buildActivity(com.ralmetia.share.controllers.UnifiedShareFlowActivity::class.java, next).setup().get()
        waitUntil("the loan officer") { "Dana Whitfield" in texts(share) }
        // He shares with a borrower by e-mail: the share names that loan officer (by her e-mail, as the app sends it).
        start.Seen.seen(share.findViewById<View>(R.id.borrower_button)!!).all(View::class.java).first { it.hasOnClickListeners() }.performClick()
        waitUntil("the borrower form") { share.findViewById<View>(R.id.share_email)?.isShown == true }
        for ((id, text) in listOf(R.id.share_name to "Riley Chen", R.id.share_email to "riley.chen@example.com"))
            start.Seen.seen(share.findViewById<View>(id)!!.all(android.widget.EditText::class.java)[0]).run { setText(text); onFocusChangeListener.onFocusChange(this, false) }
        waitUntil("the share button") { share.findViewById<View>(R.id.share_button)!!.isEnabled }
        tap(share.findViewById<View>(R.id.share_button)!!)
        val store = BackendServer.start()
        waitUntil("the share e-mail") { synchronized(store) { store.all("RequestLog").any { it["kind"] == "send_email" && it["target"] == "riley.chen@example.com" } } }
        assertEquals("dana@harborpoint.example", synchronized(store) { (store.all("RequestLog").first { it["kind"] == "send_email" }["arguments"] as Map<*, *>)["servicer_guid"] })
    }

    /** A prospect added with no name, e-mail or phone is listed under "#", ahead of the lettered ones. */
    @Test
    fun aProspectWithoutNameOrDetailsIsListedUnderHash() {
        val home = start.UserPath.home("sam.ortiz@realty.example", "sam-pass") {
            it.insert("Prospect", mutableMapOf("first_name" to "", "last_name" to "", "full_name" to "", "email" to "", "unformatted_phone" to "",
                "servicer_profile" to Store.ref("ServicerProfile", "sp-1"), "created_at" to "2024-04-22T10:00:00Z", "active" to true))
        }
        val contacts = start.UserPath.tab(home, R.id.contactsBtnTab) as TabbedContactsActivity
        val shown = { id: Int -> contacts.window.decorView.all(View::class.java).firstOrNull { it.id == id && start.Seen.isSeen(it) } }
        contacts.tapTab("Prospects (")
        waitUntil("the prospects") { shown(R.id.contact_list)?.let { start.Seen.texts(it).containsAll(listOf("Taylor Brooks", "Alex Morgan")) } == true }
        assertEquals(listOf("#", "B", "M"), headings(shown(R.id.contact_list) as RecyclerView).map { it.first })
    }

    /** The letter headings drawn over [list], top to bottom, each with the name on the row it stands over. */
    private fun headings(list: RecyclerView) = mutableListOf<Pair<String, String>>().also { drawn ->
        list.draw(object : Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, from: Int, to: Int, x: Float, y: Float, paint: Paint) = drawText(text as CharSequence, from, to, x, y, paint)
            @Suppress("DEPRECATION")
            override fun drawText(text: CharSequence, from: Int, to: Int, x: Float, y: Float, paint: Paint) {
                val top = FloatArray(9).also { matrix.getValues(it) }[Matrix.MTRANS_Y]
                val row = list.children.filter { it.top > top }.minByOrNull { it.top }
                if (to - from == 1) drawn += text.substring(from, to) to row?.let { start.Seen.texts(it).first() }.toString()
            }
        })
    }

    @Test
    fun aSearchWithNoMatchLeavesEveryTabEmpty() {
        val contacts = openContacts()
        contacts.search("zzzz")
        seen(contacts, "Partners (0)")
        seen(contacts, "App users (0)")
        seen(contacts, "Other (0)")
        // The tabs' counts come with the search's answer; the lists drop their rows once their diff is applied.
        waitUntil("the rows to go") { texts(contacts).none { it == "Reyes" || it == "Ortiz" } }
        assertEquals(emptyList<String>(), texts(contacts).filter { it == "Reyes" || it == "Ortiz" })
    }

    @Test
    fun withoutACrmTheContactsStillShowAndTheSyncBarIsHidden() {
        // the server refuses the sync state with "no integration"
        val contacts = openContacts { store -> store.all("CrmSync")[0]["is_configured"] = false }
        contacts.tapTab("App users (3)")
        seen(contacts, "Reyes")
        assertEquals(false, contacts.findViewById<View>(R.id.crm_sync_container)!!.isShown)
    }
}
