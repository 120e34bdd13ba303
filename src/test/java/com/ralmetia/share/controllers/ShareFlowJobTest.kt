package com.ralmetia.share.controllers

import android.view.View
import android.widget.EditText
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Job 35: the loan officer shares the app with a new borrower by e-mail: the back end sends the invitation to that address. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "h1200dp")
class ShareFlowJobTest {

    @After fun stop() = BackendServer.stop()

    /** Opens the share flow, picks "borrower" and fills in the name and e-mail; leaving the e-mail field checks it. */
    private fun borrowerForm(email: String): UnifiedShareFlowActivity {
        val share = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java).setup().get()
        waitUntil("the share page") { share.findViewById<View>(R.id.borrower_button)?.isShown == true }
        share.findViewById<View>(R.id.borrower_button)!!.performClick()
        waitUntil("the borrower fields") { share.findViewById<View>(R.id.share_email)!!.isShown }
        share.findViewById<View>(R.id.share_name)!!.all(EditText::class.java)[0].setText("Riley Chen")
        val field = share.findViewById<View>(R.id.share_email)!!.all(EditText::class.java)[0]
        field.setText(email)
        field.onFocusChangeListener.onFocusChange(field, false)
        return share
    }

    @Test
    fun sharingWithABorrowerByEmailSendsTheInvitation() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        val share = borrowerForm("riley.chen@example.com")
        waitUntil("the share button") { share.findViewById<View>(R.id.share_button)!!.isEnabled }
        share.findViewById<View>(R.id.share_button)!!.performClick()
        waitUntil("the share e-mail") { store.all("RequestLog").any { it["kind"] == "send_email" && it["target"] == "riley.chen@example.com" } }
        waitUntil("the flow to close") { share.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(share).resultCode)
    }

    @Test
    fun aMalformedEmailIsRefused() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        val share = borrowerForm("riley.chen@")
        waitUntil("the e-mail error") { share.findViewById<View>(R.id.share_email_error)!!.isShown }
        assertEquals(false, share.findViewById<View>(R.id.share_button)!!.isEnabled)
        share.findViewById<View>(R.id.share_button)!!.performClick()
        Thread.sleep(300)
        assertEquals(false, store.all("RequestLog").any { it["kind"] == "send_email" })
        assertEquals(false, share.isFinishing)
    }

    @Test
    fun theSettingsButtonOpensTheShareSettings() {
        signedIn("dana@harborpoint.example", "dana-pass")
        val share = Robolectric.buildActivity(UnifiedShareFlowActivity::class.java).setup().get()
        waitUntil("the share page") { share.findViewById<View>(R.id.borrower_button)?.isShown == true }
        share.findViewById<View>(R.id.settings_button)!!.performClick()
        waitUntil("the settings page") { share.findViewById<View>(R.id.contacts_permission_checkbox)?.isShown == true }
        seen(share, share.getString(R.string.share_settings_title))
        seen(share, "http://localhost:3000/s/HARBOR1")
    }
}
