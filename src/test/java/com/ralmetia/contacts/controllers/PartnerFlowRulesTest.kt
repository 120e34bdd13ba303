/*
 * Checks the partner form's validation without the visibility checks. Fields are filled with
 * setText directly and the button is clicked with performClick. The test then asserts the two
 * error messages and the unchanged Partner count in the Store that signedIn returned.
 */
package com.ralmetia.contacts.controllers

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The partner flow's rule: the partner form refuses a missing first name and a malformed e-mail, and nothing is saved. */
@RunWith(RobolectricTestRunner::class)
class PartnerFlowRulesTest {

    @After fun stop() = BackendServer.stop()

    private fun openFlow(): PartnerFlowActivity {
        val flow = Robolectric.buildActivity(PartnerFlowActivity::class.java).setup().get()
        waitUntil("the partner form") { flow.findViewById<EditText>(R.id.partner_first_name)?.isShown == true }
        return flow
    }

    /**
     * Unlike the job test's type, this sets the text even on a field that is not on screen.
     */
    private fun PartnerFlowActivity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    @Test
    fun missingNameAndBadEmailAreRefused() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        val before = store.all("Partner").size
        val flow = openFlow()
        flow.type(R.id.partner_last_name, "Lopez")
        flow.type(R.id.partner_email, "not-an-email")
        flow.type(R.id.partner_mobile_number, "5125550188")
        // performClick calls the click listener directly, with no touch event and no check that
        // the button is visible.
        flow.findViewById<android.view.View>(R.id.quick_setup_button)!!.performClick()
        assertEquals(flow.getString(R.string.basic_need_first_name), flow.findViewById<TextInputLayout>(R.id.first_name_layout)!!.error)
        assertEquals(flow.getString(R.string.basic_need_email), flow.findViewById<TextInputLayout>(R.id.email_layout)!!.error)
        // The pause lets a save the click might have sent reach the Store before the count is
        // compared.
        Thread.sleep(300)
        assertEquals(before, store.all("Partner").size)
    }
}
