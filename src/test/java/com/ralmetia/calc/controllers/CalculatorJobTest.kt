/*
 * Follows the calculator shortcut through the launcher, RalmeTiaMain. The test signs in, lets the
 * launcher route home, waits for the dynamic shortcut that the app publishes, and launches its
 * intent. The launcher hands that on to CalculatorWebActivity, whose web view the application
 * holds. next() ties the steps together: each screen is built from the intent that the previous
 * one started.
 */
package com.ralmetia.calc.controllers

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Binder
import app.auth.SessionStorage
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** From the app's start, the launcher's calculator shortcut shows the app's calculator web view, which loads the stand-in's calculator page signed in. */
@RunWith(RobolectricTestRunner::class)
class CalculatorJobTest {

    /**
     * Stops the server after each test.
     */
    @After fun stop() = BackendServer.stop()

    /**
     * Waits until the activity starts another one and returns that intent. Robolectric removes the
     * intent from its queue as it is read.
     */
    private fun next(from: android.app.Activity, what: String): Intent {
        var next: Intent? = null
        waitUntil(what) { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * setup() drives the activity through create, start and resume, so any routing done in those
     * steps has already happened.
     */
    private fun launch(intent: Intent) = Robolectric.buildActivity(RalmeTiaMain::class.java, intent).setup().get()

    @Test
    fun calculatorLoadsTheBackEndsPageWithTheSessionToken() {
        // The back end must be running before the launcher starts, because signing in and the page
        // load both reach it.
        startBackend()
        // the device's browser answers the custom-tabs warm-up binding (Robolectric's default connection has no component name)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("com.android.chrome", "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService"), Binder())
        // the app starts signed out: the launcher sends the user to sign in, which hands back to the launcher, which goes home
        next(launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, RalmeTiaMain::class.java.name)), "the sign-in screen")
        // signIn returns the sign-in screen. Its next intent is the hand-back, and a second
        // launcher built from that intent then starts home.
        next(launch(next(signIn("dana@harborpoint.example", "dana-pass"), "the hand-back to the launcher")), "home")
        // the calculator shortcut the app publishes on the launcher's icon
        val shortcuts = { app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts }
        // Shortcuts are published after startup, so the test polls until the list is non-empty.
        waitUntil("the app's shortcuts") { shortcuts().isNotEmpty() }
        // single fails unless exactly one shortcut has that id.
        val shortcut = shortcuts().single { it.id == "SHORTCUT_CALC" }
        // The shortcut's intent goes to the launcher, which starts the calculator activity; the
        // test builds the activity from that intent.
        val calc = Robolectric.buildActivity(CalculatorWebActivity::class.java, next(launch(shortcut.intent!!), "the calculator")).setup().get()
        val web = shadowOf(app.calcWebView)
        waitUntil("the calculator page") { web.lastLoadedUrl == "http://localhost:3000/calculator" }
        assertEquals(calc, app.calcWebView.activity)
        // Same header form as the task screen: the token stored by SessionStorage, prefixed with
        // "Token token=".
        assertEquals("Token token=" + SessionStorage(app).getString("token"), web.lastAdditionalHttpHeaders["Authorization"])
    }
}
