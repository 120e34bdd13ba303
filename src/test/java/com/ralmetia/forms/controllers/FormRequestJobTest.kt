/*
 * Robolectric tests walk a borrower from home through the side menu's Notifications inbox into a
 * form the loan officer requested, fill it in or leave it short, and then read the stub back end's
 * record of that request. openForm can take a prepare callback that changes the seeded records at
 * sign-in, and each test gets its handle on the store from BackendServer.start() once the form is
 * open. Both fr-1 and fr-2 are checked through store.get, so what is stored on them shows whether
 * the form was accepted or refused.
 */
package com.ralmetia.forms.controllers

import android.view.View
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.ralmetia.messages.controllers.MessagesActivity
import start.UserPath
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The borrower fills in the form the loan officer requested; a required answer left out is refused. */
@RunWith(RobolectricTestRunner::class)
class FormRequestJobTest {

    @After fun stop() = BackendServer.stop()

    /** Jordan's home, its side menu's Notifications: the message about the form [name] that Dana requested opens the form. */
    private fun openForm(name: String, prepare: (stubs.backend.Store) -> Unit = {}): CustomFormRequestActivity {
        // prepare is handed to UserPath.home, so a test can change the seeded records, as the date
        // test adds a field to fr-2's definition.
        val home = UserPath.home("jordan.reyes@example.com", "jordan-pass", prepare)
        UserPath.sideMenu(home, home.getString(R.string.notifications_title))
        val inbox = UserPath.next(home, MessagesActivity::class.java)
        tap(seen(inbox, "asks you to fill in the $name"))
        return UserPath.next(inbox, CustomFormRequestActivity::class.java)
    }

    @Test
    fun borrowerFillsInAndSubmitsTheRequestedForm() {
        val form = openForm("Property questionnaire")
        val store = BackendServer.start()
        seen(form, "How will you use the property?")
        // The top bar names the form.
        assertEquals("Property questionnaire", start.Seen.seen(form.findViewById<android.widget.TextView>(R.id.screenTitle)!!).text.toString())
        // The select field: a drop-down of its choices.
        lateinit var pick: () -> Unit
        // The drop-down fills in later, so every Spinner is scanned again on each try until one
        // holds an item containing "Primary residence"; only a closure that selects that index is
        // kept, and it runs once at the next line, outside the retried condition.
        waitUntil("the property-use choices") {
            form.window.decorView.all(android.widget.Spinner::class.java).firstNotNullOfOrNull { sp ->
                (0 until (sp.adapter?.count ?: 0)).firstOrNull { sp.adapter.getItem(it).toString().contains("Primary residence") }?.let { i -> { start.Seen.seen(sp).setSelection(i) } }
            }?.also { pick = it } != null
        }
        pick()
        // The Done tap sits inside the wait, so it is tried again while the button is not yet
        // seen, and the loop ends only when fr-1's status reads "completed".
        waitUntil("the form submitted") {
            form.findViewById<View>(R.id.onDoneButton)!!.takeIf { start.Seen.isSeen(it) }?.let { tap(it) }
            store.get("CustomFormRequest", "fr-1")["status"] == "completed"
        }
        assertTrue(store.get("CustomFormRequest", "fr-1").toString().contains("Primary residence"))
    }

    @Test
    fun aRequiredAnswerLeftOutIsRefusedAndTheFormStaysOpen() {
        // The gift letter the loan officer asked for: who gives the gift is required.
        val form = openForm("Gift letter")
        val store = BackendServer.start()
        seen(form, "Tell us about the gift toward your down payment.")
        // Done is tapped with nothing filled in, so the required answer is missing and fr-2 must
        // stay open and not completed.
        tap(form.findViewById<View>(R.id.onDoneButton)!!)
        seen(form, form.getString(R.string.required))
        assertFalse(form.isFinishing)
        assertEquals(false, store.get("CustomFormRequest", "fr-2")["completed"])
    }

    /**
     * The prepare step appends gift_date to the first section's field keys and to the definition's
     * fields with required set to false, so the refusal below can only come from how the date
     * reads.
     */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun aDateThatDoesNotReadAsADateIsRefusedAndTheFormStaysOpen() {
        // The loan officer's gift letter also asks the day of the gift; Jordan types it with slashes.
        val form = openForm("Gift letter") { store ->
            val def = store.get("CustomFormRequest", "fr-2")["form_def"] as MutableMap<String, Any?>
            (((def["structure"] as List<*>)[0] as MutableMap<String, Any?>)["fields"] as MutableList<Any?>).add("gift_date")
            (def["fields"] as MutableList<Any?>).add(mutableMapOf("key" to "gift_date", "title" to "Day of the gift", "type" to "date", "required" to false, "editable" to true))
        }
        val store = BackendServer.start()
        seen(form, "Tell us about the gift toward your down payment.")
        // single() fails the test if no text field's hint, or more than one, starts with the given
        // words.
        val field = { hint: String -> start.Seen.seen(form.window.decorView.all(com.ralmetia.forms.views.CustomFormTextField::class.java).single { it.hint.toString().startsWith(hint) }.all(android.widget.EditText::class.java).single()) }
        field("Who is giving the gift?").setText("Ana Reyes")
        field("Gift amount").setText("5000")
        field("Day of the gift").setText("05/01/2024")
        tap(form.findViewById<View>(R.id.onDoneButton)!!)
        seen(form, form.getString(R.string.invalid_or_missing_date))
        assertFalse(form.isFinishing)
        assertEquals(false, store.get("CustomFormRequest", "fr-2")["completed"])
    }
}
