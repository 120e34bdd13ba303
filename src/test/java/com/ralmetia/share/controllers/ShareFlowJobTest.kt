/*
 * Drives the share flow from the loan officer's side and checks what reaches the back end. Each
 * test signs in through signedIn, which returns the store, fills UnifiedShareFlowActivity's form,
 * and then looks in the store's RequestLog for a send_email entry. Fields are checked when they
 * lose focus, so a filled field's focus listener is called with hasFocus false. The co-brand test
 * instead walks from the launcher through the contacts screen's add button into the flow.
 */
package com.ralmetia.share.controllers

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Seen
import stubs.backend.BackendServer

/** The loan officer shares the app with a new borrower (or, co-branded, a partner) by e-mail: the back end sends the invitation to that address. */
@RunWith(RobolectricTestRunner::class)
class ShareFlowJobTest {

    @After fun stop() = BackendServer.stop()

    /** Taps a round button that the user sees (SNUICircularButton: its inner frame takes the clicks). */
    private fun press(button: View) = start.Seen.seen(button).all(View::class.java).first { it.hasOnClickListeners() }.performClick()

    /** The text field of the form field [id], which the user sees. */
    private fun UnifiedShareFlowActivity.field(id: Int) = start.Seen.seen(findViewById<View>(id)!!.all(EditText::class.java)[0])

    /** Opens the share flow (a loan officer without a co-brand shares with a borrower) and fills in the name and e-mail; leaving the e-mail field checks it. */
    private fun borrowerForm(email: String): UnifiedShareFlowActivity {
        val share = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java).setup().get()
        waitUntil("the borrower fields") { share.findViewById<View>(R.id.share_email)?.isShown == true }
        share.field(R.id.share_name).setText("Riley Chen")
        val field = share.field(R.id.share_email)
        field.setText(email)
        // Called directly with hasFocus false, as if the user had left the field.
        field.onFocusChangeListener.onFocusChange(field, false)
        return share
    }

    @Test
    fun sharingWithABorrowerByEmailSendsTheInvitation() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        val share = borrowerForm("riley.chen@example.com")
        waitUntil("the share button") { share.findViewById<View>(R.id.share_button)!!.isEnabled }
        tap(share.findViewById<View>(R.id.share_button)!!)
        // Matches on both kind and target, so only an e-mail to this address counts.
        waitUntil("the share e-mail") { synchronized(store) { store.all("RequestLog").any { it["kind"] == "send_email" && it["target"] == "riley.chen@example.com" } } }
        waitUntil("the flow to close") { share.isFinishing }
        // The flow must close with RESULT_OK after sending.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(share).resultCode)
    }

    @Test
    fun aMalformedEmailIsRefused() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        val share = borrowerForm("riley.chen@")
        waitUntil("the e-mail error") { share.findViewById<View>(R.id.share_email_error)!!.isShown }
        start.Seen.seen(share.findViewById<View>(R.id.share_email_error)!!)
        assertEquals(false, share.findViewById<View>(R.id.share_button)!!.isEnabled)
        // Tapped anyway, to show that a disabled button sends nothing.
        tap(share.findViewById<View>(R.id.share_button)!!)
        // Gives any background request time to reach the log before the negative checks; without
        // the pause those checks could pass only because a request had not arrived yet.
        Thread.sleep(300)
        assertEquals(false, store.all("RequestLog").any { it["kind"] == "send_email" })
        assertEquals(false, share.isFinishing)
    }

    @Test
    fun aMalformedEmailIsRefusedAlongsideAValidPhone() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        val share = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java).setup().get()
        waitUntil("the borrower fields") { share.findViewById<View>(R.id.share_email)?.isShown == true }
        share.field(R.id.share_name).setText("Riley Chen")
        val phone = share.field(R.id.share_phone)
        phone.setText("5125550177")
        phone.onFocusChangeListener.onFocusChange(phone, false)
        share.field(R.id.share_email).setText("riley.chen@") // she is still in the e-mail field when she taps share
        // The phone field loses focus but the e-mail field never does, so the malformed address
        // goes unchecked and the button is enabled until share is tapped.
        waitUntil("the share button") { share.findViewById<View>(R.id.share_button)!!.isEnabled }
        tap(share.findViewById<View>(R.id.share_button)!!)
        waitUntil("the e-mail error") { share.findViewById<View>(R.id.share_email_error)!!.isShown }
        Thread.sleep(300)
        // Runs pending main-looper work, so a bottom sheet posted by the tap would already be
        // added before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(false, share.supportFragmentManager.fragments.any { it is UnifiedShareFlowBottomSheet })
        assertEquals(false, store.all("RequestLog").any { it["kind"] == "send_email" })
    }

    /**
     * A co-branded loan officer (Robin) may share with a partner too. After the sign-in the launcher loads the profile and
     * routes to the home; the Contacts tab's add button opens the share flow; the partner's name, phone and e-mail, then "by e-mail".
     */
    @Test
    fun aCobrandedLoanOfficerSharesWithAPartnerByEmail() {
        val store = signedIn("robin@harborpoint.example", "robin-pass")
        var start: Intent? = null
        // Each poll takes the next intent started on the application, until it is the launcher's.
        waitUntil("the launcher") { start = shadowOf(app).nextStartedActivity; start?.component?.className == RalmeTiaMain::class.java.name }
        val main = Robolectric.buildActivity(RalmeTiaMain::class.java, start).setup().get()
        // Waits until the launcher has started its next screen; that screen itself is not built.
        waitUntil("the home") { shadowOf(main).nextStartedActivity != null }
        val contacts = Robolectric.buildActivity(TabbedContactsActivity::class.java).setup().get()
        waitUntil("the add button") { contacts.findViewById<View>(R.id.add_new_contact_button)?.isShown == true }
        tap(contacts.findViewById<View>(R.id.add_new_contact_button)!!)
        // The share flow is built from the intent the add button started.
        val share = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java, shadowOf(contacts).nextStartedActivity).setup().get()
        waitUntil("the partner button") { share.findViewById<View>(R.id.partner_button)?.isShown == true }
        // Sharing with a borrower, she includes one of her partners, found by the partner search.
        press(share.findViewById<View>(R.id.borrower_button)!!)
        waitUntil("the borrower form") { share.findViewById<View>(R.id.share_include_partner)?.isShown == true }
        tap(share.findViewById<View>(R.id.share_include_partner)!!)
        waitUntil("the partner search") { share.findViewById<View>(R.id.sn_search_text_view)?.isShown == true }
        Seen.seen(share.findViewById<EditText>(R.id.sn_search_text_view)!!).setText("Ben")
        tap(seen(share, "Noah Bennett"))
        waitUntil("the included partner") { share.findViewById<View>(R.id.share_included_agent_view)?.isShown == true }
        // The partner's name must still show after being included.
        seen(share, "Noah Bennett")
        press(share.findViewById<View>(R.id.partner_button)!!)
        seen(share, share.getString(R.string.partner_share_prompt))
        // All three fields must pass their checks before the partner's primary button is enabled.
        for ((id, text) in listOf(R.id.share_name to "Taylor Brooks", R.id.share_phone to "5125550177", R.id.share_email to "taylor@brookshomes.example")) {
            val field = share.field(id)
            field.setText(text)
            field.onFocusChangeListener.onFocusChange(field, false) // the user moves on to the next field
        }
        waitUntil("the partner's share button") { share.findViewById<View>(R.id.partner_primary_button)!!.isEnabled }
        tap(share.findViewById<View>(R.id.partner_primary_button)!!)
        waitUntil("the e-mail or text choice") { share.supportFragmentManager.fragments.any { it is UnifiedShareFlowBottomSheet } }
        // The sheet offering e-mail or text is a DialogFragment, and its dialog holds the e-mail
        // button.
        val sheet = share.supportFragmentManager.fragments.first { it is UnifiedShareFlowBottomSheet } as DialogFragment
        press(sheet.dialog!!.findViewById<View>(R.id.emailButton)!!)
        // The stand-in adds to its log as requests come in: read it under the store's lock.
        waitUntil("the partner's share e-mail") { synchronized(store) { store.all("RequestLog").any { it["kind"] == "send_email" && it["target"] == "taylor@brookshomes.example" } } }
        // The arguments of the first send_email entry, read under the same lock.
        val sent = synchronized(store) { store.all("RequestLog").first { it["kind"] == "send_email" } }["arguments"] as Map<*, *>
        // Picks the argument value ending in SHARE_APP and expects the partner kind.
        assertEquals("PARTNER_SHARE_APP", sent.values.first { it.toString().endsWith("SHARE_APP") }.toString())
    }

    @Test
    fun theSettingsButtonOpensTheShareSettings() {
        signedIn("dana@harborpoint.example", "dana-pass")
        val share = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java).setup().get()
        waitUntil("the share page") { share.findViewById<View>(R.id.share_email)?.isShown == true }
        // Her share e-mail isn't set up yet: a round "!" badge by the settings icon says so.
        val badge = share.findViewById<View>(R.id.settings_badge)!!
        waitUntil("the settings badge") { badge.isShown }
        // Equal width and height are what make the badge round.
        assertEquals(start.Seen.seen(badge).height, badge.width)
        tap(share.findViewById<View>(R.id.settings_button)!!)
        waitUntil("the settings page") { share.findViewById<View>(R.id.contacts_permission_checkbox)?.isShown == true }
        seen(share, share.getString(R.string.share_settings_title))
        // The share link must show on the settings page.
        seen(share, "http://localhost:3000/s/HARBOR1")
    }
}
