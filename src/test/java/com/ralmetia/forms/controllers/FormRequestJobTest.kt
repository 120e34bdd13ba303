package com.ralmetia.forms.controllers

import android.content.Intent
import android.view.View
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** Job 16: the borrower fills in the form the loan officer requested; a required answer left out is refused. */
@RunWith(RobolectricTestRunner::class)
class FormRequestJobTest {

    @After fun stop() = BackendServer.stop()

    private fun openForm(guid: String): CustomFormRequestActivity {
        // The intent a form link (or Messages) opens the request with.
        val intent = Intent(app, CustomFormRequestActivity::class.java).putExtra("REQUEST_GUID", guid)
        return Robolectric.buildActivity(CustomFormRequestActivity::class.java, intent).setup().get()
    }

    @Test
    fun borrowerFillsInAndSubmitsTheRequestedForm() {
        val store = signedIn("jordan.reyes@example.com", "jordan-pass")
        val form = openForm("fr-1")
        seen(form, "How will you use the property?")
        // The select field: a drop-down of its choices.
        lateinit var pick: () -> Unit
        waitUntil("the property-use choices") {
            form.window.decorView.all(android.widget.Spinner::class.java).firstNotNullOfOrNull { sp ->
                (0 until (sp.adapter?.count ?: 0)).firstOrNull { sp.adapter.getItem(it).toString().contains("Primary residence") }?.let { i -> { start.Seen.seen(sp).setSelection(i) } }
            }?.also { pick = it } != null
        }
        pick()
        waitUntil("the form submitted") {
            form.findViewById<View>(R.id.onDoneButton)!!.takeIf { start.Seen.isSeen(it) }?.let { tap(it) }
            store.get("CustomFormRequest", "fr-1")["status"] == "completed"
        }
        assertTrue(store.get("CustomFormRequest", "fr-1").toString().contains("Primary residence"))
    }

    @Test
    fun aRequiredAnswerLeftOutIsRefusedAndTheFormStaysOpen() {
        val store = signedIn("jordan.reyes@example.com", "jordan-pass")
        // The gift letter the loan officer asked for: who gives the gift is required.
        val form = openForm("fr-2")
        seen(form, "Tell us about the gift toward your down payment.")
        tap(form.findViewById<View>(R.id.onDoneButton)!!)
        seen(form, form.getString(R.string.required))
        assertFalse(form.isFinishing)
        assertEquals(false, store.get("CustomFormRequest", "fr-2")["completed"])
    }
}
