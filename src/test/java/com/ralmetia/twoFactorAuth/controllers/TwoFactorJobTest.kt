package com.ralmetia.twoFactorAuth.controllers

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import app.prefs.AppPrefKey
import app.prefs.Preferences
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import start.Seen

/**
 * Job 5: the two-factor dialog, as a disclosure or loan document opens it (origin 101): pick how the
 * code is sent, then enter it. The stand-in sends the code 123456.
 */
@RunWith(RobolectricTestRunner::class)
class TwoFactorJobTest {

    private lateinit var dialog: TwoFactorAuthDialog
    private lateinit var store: stubs.backend.Store

    @Before fun open() {
        store = startBackend()
        signIn("jordan.reyes@example.com", "jordan-pass")
        waitUntil("the session") { sessionStorage().hasToken() }
        dialog = Robolectric.buildActivity(TwoFactorAuthDialog::class.java,
            Intent(app, TwoFactorAuthDialog::class.java).putExtra("origin", 101)).setup().get()
        val methods = dialog.findViewById<RadioGroup>(R.id.methodGroup)!!
        waitUntil("the ways to send a code") { methods.childCount > 0 }
        Seen.seen(methods.getChildAt(0)).performClick()
        Seen.tap(dialog.findViewById<Button>(R.id.primaryButton)!!)
        waitUntil("the code field") { Seen.isSeen(dialog.findViewById<EditText>(R.id.codeInput)!!) }
        // The code reaches the user only once the server has sent it (the send runs in the background).
        waitUntil("the code sent") { store.find("User", "email", "jordan.reyes@example.com")!!["two_factor_code"] != null }
    }

    @After fun stop() = BackendServer.stop()

    private fun enter(code: String) {
        Seen.seen(dialog.findViewById<EditText>(R.id.codeInput)!!).setText(code)
        Seen.tap(dialog.findViewById<Button>(R.id.primaryButton)!!)
    }

    @Test
    fun theRightCodeFinishesWithOkAndKeepsTheToken() {
        enter("123456")
        waitUntil("the dialog to finish") { dialog.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).resultCode)
        val token = Preferences(app).getString(AppPrefKey.TWO_FACTOR_AUTH_TOKEN).orEmpty()
        assertTrue(token.isNotEmpty())
        // The server holds the same token for the user.
        assertEquals(token, store.find("User", "email", "jordan.reyes@example.com")!!["two_factor_auth_token"])
    }

    @Test
    fun aWrongCodeIsRefusedOnTheDialog() {
        enter("000000")
        val error = dialog.findViewById<TextView>(R.id.errorText)!!
        waitUntil("the refusal") { Seen.isSeen(error) }
        assertEquals(dialog.getString(R.string.invalid_code), error.text.toString())
        assertFalse(dialog.isFinishing)
    }
}
