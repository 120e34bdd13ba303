/*
 * Drives the partner flow activity under Robolectric against the stub back end. Each test signs a
 * loan officer in, opens the flow, fills the four contact fields and taps a button. It then checks
 * the store's Partner or Link rows, the pager's preview page, or the form's field errors. The
 * store returned at sign-in is the shared state that the assertions read. The activity-context
 * property is set before each test and cleared in teardown.
 */
package com.ralmetia.contacts.controllers

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The loan officer adds a partner (agent) in the partner flow; the back end then holds the partner. */
@RunWith(RobolectricTestRunner::class)
class PartnerFlowJobTest {

    // The partner preview measures the activity's display, which Robolectric gives only to activity contexts made for it.
    @org.junit.Before fun activityContexts() { System.setProperty("robolectric.createActivityContexts", "true") }

    /**
     * Clears the property set before each test, so tests outside this class start without it, and
     * stops the stub back end the sign-in started.
     */
    @After fun stop() {
        System.clearProperty("robolectric.createActivityContexts")
        BackendServer.stop()
    }

    private fun openFlow(): PartnerFlowActivity {
        val flow = Robolectric.buildActivity(PartnerFlowActivity::class.java).setup().get()
        // The form may appear after setup returns, so this polls until the first-name field is
        // shown before any typing.
        waitUntil("the partner form") { flow.findViewById<EditText>(R.id.partner_first_name)?.isShown == true }
        return flow
    }

    /**
     * Looks the field up by id; a missing id fails at the !! instead of silently typing nowhere.
     */
    private fun PartnerFlowActivity.type(id: Int, text: String) = start.Seen.seen(findViewById<EditText>(id)!!).setText(text)

    @Test
    fun quickSetupSavesTheNewPartner() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        // The count taken here lets the wait below require exactly one new Partner row; for
        // example, 3 seeded rows must become 4.
        val before = store.all("Partner").size
        val flow = openFlow()
        flow.type(R.id.partner_first_name, "Kim")
        flow.type(R.id.partner_last_name, "Lopez")
        flow.type(R.id.partner_email, "kim@lopezhomes.example")
        flow.type(R.id.partner_mobile_number, "5125550188")
        tap(flow.findViewById<android.view.View>(R.id.quick_setup_button)!!)
        waitUntil("the partner to be saved") { store.all("Partner").size == before + 1 }
        // Matches the e-mail in any column of the row, so the check does not depend on which
        // column holds it.
        assertNotNull(store.all("Partner").firstOrNull { it.values.contains("kim@lopezhomes.example") })
        // Saving through quick setup is expected to finish the activity as well.
        waitUntil("the flow to close") { flow.isFinishing }
    }

    /** The full setup's next page previews the partner's app in a phone frame, the new partner's card in it. */
    @Test
    fun fullSetupPreviewsThePartnersApp() {
        signedIn("dana@harborpoint.example", "dana-pass")
        val flow = openFlow()
        flow.type(R.id.partner_first_name, "Kim")
        flow.type(R.id.partner_last_name, "Lopez")
        flow.type(R.id.partner_email, "kim@lopezhomes.example")
        flow.type(R.id.partner_mobile_number, "5125550188")
        tap(flow.findViewById<android.view.View>(R.id.continue_button)!!)
        val pager = flow.findViewById<androidx.viewpager.widget.ViewPager>(R.id.partner_view_pager)!!
        // Nothing draws frames here, so computeScroll steps the pager's smooth scroll by hand. The
        // page counts as reached only when scrollX equals one page width, that is, when the scroll
        // has settled.
        waitUntil("the preview page") { pager.computeScroll(); pager.currentItem == 1 && pager.scrollX == pager.width }
        seen(flow, "Kim Lopez")
    }

    /**
     * Where Dana's lender lets her give partners links, the full setup's links page: after deleting the first of two new
     * buttons, the URL typed into the other is the one saved for the new partner.
     */
    @Test
    fun aButtonDeletedAboveAnotherLeavesTheOtherItsUrl() {
        lateinit var store: stubs.backend.Store
        start.UserPath.home("dana@harborpoint.example", "dana-pass") {
            store = it
            // Grants the permission on Dana's stored user inside the home callback, before the
            // flow opens, so the links page has its buttons.
            it.field<MutableMap<String, Any?>>(it.get("User", "u-lo1"), "permissions")["allowCreatePartnerLinks"] = true
        }
        val flow = openFlow()
        flow.type(R.id.partner_first_name, "Kim")
        flow.type(R.id.partner_last_name, "Lopez")
        flow.type(R.id.partner_email, "kim@lopezhomes.example")
        flow.type(R.id.partner_mobile_number, "5125550188")
        tap(flow.findViewById<android.view.View>(R.id.continue_button)!!)
        val pager = flow.findViewById<androidx.viewpager.widget.ViewPager>(R.id.partner_view_pager)!!
        waitUntil("the preview page") { pager.computeScroll(); pager.currentItem == 1 && pager.scrollX == pager.width }
        tap(flow.findViewById<android.view.View>(R.id.continue_button_page_2)!!)
        // The third page has settled when scrollX is two page widths; a width of 1080 gives 2160.
        waitUntil("the links page") { pager.computeScroll(); pager.currentItem == 2 && pager.scrollX == 2 * pager.width }
        val list = flow.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.button_list)!!
        // Rows are found by child position, so after a delete, index 0 is whichever row is now on
        // top.
        fun url(row: Int) = list.getChildAt(row).findViewById<EditText>(R.id.button_url_text)!!
        tap(seen(flow, "Add a button"))
        tap(seen(flow, "Add a button"))
        waitUntil("two buttons") { list.childCount == 2 }
        start.Seen.seen(url(0)).setText("http://localhost:3000/first")
        start.Seen.seen(url(1)).setText("http://localhost:3000/second")
        tap(list.getChildAt(0).findViewById<android.view.View>(R.id.delete_button)!!)
        // Also waits for the removal animation to end, so child 0 is the surviving row and not the
        // one sliding out.
        waitUntil("one button") { list.childCount == 1 && !list.isAnimating }
        start.Seen.seen(url(0)).setText("http://localhost:3000/kim")
        tap(flow.findViewById<android.view.View>(R.id.continue_button_page_3)!!)
        waitUntil("the last page") { pager.computeScroll(); pager.currentItem == 3 }
        val partner = store.all("Partner").first { it.values.contains("kim@lopezhomes.example") }
        // Exactly one Link must be stored, and its URL must be the one typed after the delete;
        // neither the deleted row's URL nor the survivor's earlier text may be saved.
        assertEquals(listOf("http://localhost:3000/kim"), store.where("Link", "owner_guid", partner["guid"]).map { it["link_url"] })
    }

    @Test
    fun missingNameAndBadEmailAreRefused() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        val before = store.all("Partner").size
        val flow = openFlow()
        flow.type(R.id.partner_last_name, "Lopez")
        flow.type(R.id.partner_email, "not-an-email")
        flow.type(R.id.partner_mobile_number, "5125550188")
        tap(flow.findViewById<android.view.View>(R.id.quick_setup_button)!!)
        // The errors are read straight after the tap, with no wait.
        assertEquals(flow.getString(R.string.basic_need_first_name), flow.findViewById<TextInputLayout>(R.id.first_name_layout)!!.error)
        assertEquals(flow.getString(R.string.basic_need_email), flow.findViewById<TextInputLayout>(R.id.email_layout)!!.error)
        seen(flow, flow.getString(R.string.basic_need_first_name))
        seen(flow, flow.getString(R.string.basic_need_email))
        // Gives any save that did start time to reach the store before checking that the count is
        // unchanged.
        Thread.sleep(300)
        assertEquals(before, store.all("Partner").size)
    }
}
