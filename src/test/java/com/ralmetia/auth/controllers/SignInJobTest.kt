/*
 * Drives the sign-in screen against a freshly started BackendServer. Correct credentials must
 * store a session token and the user's guid and hand back to the launcher. A wrong password must
 * show the server's message, store nothing and leave the launcher without a new screen.
 */
package com.ralmetia.auth.controllers

import android.os.Looper
import android.widget.TextView
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Signing in on the sign-in screen (the launcher's onboarding opens it) with the stand-in's users. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {

    @Before fun backend() { startBackend() }

    @After fun stop() = BackendServer.stop()

    @Test
    fun signingInStoresTheSessionAndReturnsToTheLauncher() {
        val activity = signIn("dana@harborpoint.example", "dana-pass")
        // The token is awaited first because the sign-in answer is handled through the main
        // looper; the guid is read only after the token exists.
        waitUntil("the session") { sessionStorage().hasToken() }
        assertEquals("u-lo1", sessionStorage().getString("guid"))
        waitUntil("the launcher") { shadowOf(activity).nextStartedActivity?.component?.className == RalmeTiaMain::class.java.name }
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStoresNoSession() {
        // the app's start: the launcher sends the signed-out user to the sign-in screen
        val launcher = ShellJobSupport.launcher()
        // The launcher is kept so that, after the failed attempt, the test can check that it
        // started nothing more.
        val activity = signIn("dana@harborpoint.example", "not-her-password", ShellJobSupport.signInScreen(launcher))
        val message = activity.findViewById<TextView>(R.id.message)!!
        waitUntil("the error message") { message.text.contains("incorrect") }
        // Draining the looper lets any remaining posts run, so the token check below also covers
        // work queued after the message appeared.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sessionStorage().hasToken())
        start.Seen.seen(message)
        // the user stays on the one sign-in screen: the launcher behind it opens no other
        assertNull(shadowOf(launcher).nextStartedActivity)
    }
}
