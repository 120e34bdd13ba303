/*
 * Tests the two-factor dialog that guards a form request. The @Before sets the server's flag on
 * the form request, signs in as the borrower and opens the request from the notifications inbox.
 * It then picks the first way to send a code, sends the code, and waits until the server holds it.
 * form, dialog and store are kept for the tests, which only enter a code and check the outcome.
 */
package com.ralmetia.twoFactorAuth.controllers

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import app.prefs.AppPrefKey
import app.prefs.Preferences
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.messages.controllers.MessagesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import start.Seen
import start.UserPath

/**
 * The two-factor dialog, as a form request the lender guards with it opens it (origin 101): pick how the code is
 * sent, then enter it; the right one opens the form. The stand-in sends the code 123456.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorJobTest {

    /**
     * The form request screen, which receives the dialog's result in the first test.
     */
    private lateinit var form: CustomFormRequestActivity
    private lateinit var dialog: TwoFactorAuthDialog
    /**
     * The server's store, read for the code it sends and the token it saves.
     */
    private lateinit var store: stubs.backend.Store

    /** Jordan's side menu, Notifications: the message about the property questionnaire opens it, which asks for the code first. */
    @Before fun open() {
        val home = UserPath.home("jordan.reyes@example.com", "jordan-pass")
        // The flag is set in this store before the form request is opened, so the opening sees it.
        store = BackendServer.start()
        // The server's data: the lender guards this form request with the second factor.
        store.get("CustomFormRequest", "fr-1")["needs_two_factor_authentication"] = true
        UserPath.sideMenu(home, home.getString(R.string.notifications_title))
        val inbox = UserPath.next(home, MessagesActivity::class.java)
        tap(seen(inbox, "asks you to fill in the Property questionnaire"))
        form = UserPath.next(inbox, CustomFormRequestActivity::class.java)
        dialog = UserPath.next(form, TwoFactorAuthDialog::class.java)
        val methods = dialog.findViewById<RadioGroup>(R.id.methodGroup)!!
        // The methods are added after the dialog opens, so the group is polled until it has one.
        waitUntil("the ways to send a code") { methods.childCount > 0 }
        Seen.seen(methods.getChildAt(0)).performClick()
        // With a method picked, the primary button asks the server to send the code.
        Seen.tap(dialog.findViewById<Button>(R.id.primaryButton)!!)
        waitUntil("the code field") { Seen.isSeen(dialog.findViewById<EditText>(R.id.codeInput)!!) }
        // The code reaches the user only once the server has sent it (the send runs in the background).
        waitUntil("the code sent") { store.find("User", "email", "jordan.reyes@example.com")!!["two_factor_code"] != null }
    }

    @After fun stop() = BackendServer.stop()

    /**
     * The same primary button now submits the typed code.
     */
    private fun enter(code: String) {
        Seen.seen(dialog.findViewById<EditText>(R.id.codeInput)!!).setText(code)
        Seen.tap(dialog.findViewById<Button>(R.id.primaryButton)!!)
    }

    @Test
    fun theRightCodeFinishesWithOkAndKeepsTheToken() {
        enter("123456")
        waitUntil("the dialog to finish") { dialog.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
        // The token the app stored after accepting the right code.
        val token = Preferences(app).getString(AppPrefKey.TWO_FACTOR_AUTH_TOKEN).orEmpty()
        assertTrue(token.isNotEmpty())
        // The server holds the same token for the user.
        assertEquals(token, store.find("User", "email", "jordan.reyes@example.com")!!["two_factor_auth_token"])
        // Back on the form request, the form opens.
        shadowOf(form).receiveResult(dialog.intent, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        // The form's first question shows once the dialog's result is handed back.
        seen(form, "How will you use the property?")
    }

    @Test
    fun aWrongCodeIsRefusedOnTheDialog() {
        // Any code other than the one the server sent must be refused.
        enter("000000")
        val error = dialog.findViewById<TextView>(R.id.errorText)!!
        waitUntil("the refusal") { Seen.isSeen(error) }
        assertEquals(dialog.getString(R.string.invalid_code), error.text.toString())
        // The dialog stays open for another try.
        assertFalse(dialog.isFinishing)
    }
}
