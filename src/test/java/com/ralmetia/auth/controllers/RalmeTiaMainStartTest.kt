/*
 * Checks where the launcher activity sends a user: it is built with Robolectric from a MAIN /
 * LAUNCHER intent, and the first intent it starts is read. The back end is started before each
 * test and stopped after it. Signed-in cases go through the sign-in screen, whose hand-back intent
 * builds a fresh launcher, and the intent that launcher starts is the home screen under test. The
 * shortcut checks read the dynamic shortcuts the app publishes and run each shortcut's intent
 * through its own launcher. Every wait polls the next started intent, so routing that happens
 * later, off the main thread, is still caught.
 */
package com.ralmetia.auth.controllers

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.contacts.controllers.HomeActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * The app's start: the launcher activity as Android starts it (MAIN / LAUNCHER intent, the real
 * GlobalApplication) with the stand-in back end running, and the screen it routes a user to after the splash:
 * sign-in when signed out; after signing in, the home screen DynamicLinkResolver picks for the user.
 */
@RunWith(RobolectricTestRunner::class)
class RalmeTiaMainStartTest {

    /**
     * The back end must be running before any screen is built, since routing and sign-in call it.
     */
    @Before fun backend() {
        startBackend()
        // No custom-tabs browser on this machine (a phone without Chrome): the screens' warm-up bind is refused.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    /**
     * Stops the back end after each test, whether it passed or failed.
     */
    @After fun stop() = BackendServer.stop()

    /**
     * setup() runs create, start, postCreate, resume and visible, so the launcher's routing in
     * those callbacks has begun before the intent is read.
     */
    private fun launch() = Robolectric.buildActivity(RalmeTiaMain::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, RalmeTiaMain::class.java.name)).setup().get()

    /**
     * Returns only the first intent the activity starts; reading it also removes it from the
     * queue.
     */
    private fun next(from: Activity, what: String): Intent {
        var next: Intent? = null
        waitUntil(what) { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** Signs in on the sign-in screen, then runs the launcher it hands back to; returns the intent of the home screen. */
    private fun homeAfterSignIn(email: String, password: String): Intent {
        // The sign-in screen's first started intent must be the launcher, which the next line
        // checks.
        val back = next(signIn(email, password), "the sign-in screen to hand back to the launcher")
        assertEquals(RalmeTiaMain::class.java.name, back.component!!.className)
        // A fresh launcher built from the hand-back intent does the home routing, and its first
        // started intent is returned.
        return next(Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get(), "the launcher to route home")
    }

    /**
     * Collects the texts under the window's root view, which are matched against the expected
     * names.
     */
    private fun texts(activity: Activity) = start.Seen.texts(activity.window.decorView)

    @Test
    fun aSignedOutUserIsSentToTheSignInScreen() {
        // Confirms that Robolectric loaded the application class declared by the app, not a
        // default one.
        assertTrue(app is GlobalApplication)
        // With no session stored, the first screen the launcher starts must be sign-in.
        assertEquals(AuthenticationMainActivity::class.java.name, next(launch(), "the launcher to route").component!!.className)
    }

    @Test
    fun aSignedInBorrowerLandsOnHomeWithHerLoanOfficersCard() {
        val home = homeAfterSignIn("jordan.reyes@example.com", "jordan-pass")
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // The home screen is built from its intent so that its content can be checked; the name
        // arrives later, so it is polled for.
        val screen = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        // the borrower's loan officer, from the store
        waitUntil("the loan officer's card") { texts(screen).any { it == "Dana Whitfield" } }
    }

    @Test
    fun aPartnerLandsOnHisHome() {
        // A partner account is also routed to HomeActivity.
        assertEquals(HomeActivity::class.java.name, homeAfterSignIn("sam.ortiz@realty.example", "sam-pass").component!!.className)
    }

    /** The shortcuts the app publishes on its launcher icon once signed in, each opened as the launcher opens it. */
    private fun shortcutScreens(): Map<String, Intent> {
        // A lambda, so each poll reads the shortcut list again, since it is published some time
        // after sign-in.
        val shortcuts = { app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts }
        waitUntil("the app's shortcuts") { shortcuts().isNotEmpty() }
        // Keyed by shortcut id, with each shortcut's intent run through a new launcher; if two
        // shortcuts shared an id, associate would keep the later one.
        return shortcuts().associate { it.id to next(Robolectric.buildActivity(RalmeTiaMain::class.java, it.intent).setup().get(), "the shortcut's screen") }
    }

    @Test
    fun aBorrowersShortcutsOpenTheScreensTheirNamesMean() {
        homeAfterSignIn("jordan.reyes@example.com", "jordan-pass")
        val means = mapOf("SHORTCUT_BORROWER_MY_LOAN" to NewMyLoanActivity::class.java, "SHORTCUT_CALC" to CalculatorWebActivity::class.java,
            "SHORTCUT_SCANNER" to ScannerMain::class.java, "SHORTCUT_BORROWER_CONTACT" to HomeActivity::class.java)
        // The id is the failure message; a published id missing from the map fails at !!, so any
        // unexpected shortcut fails the test.
        shortcutScreens().forEach { (id, screen) -> assertEquals(id, means[id]!!.name, screen.component!!.className) }
    }

    @Test
    fun aLoanOfficersShareShortcutOpensTheShareFlow() {
        homeAfterSignIn("dana@harborpoint.example", "dana-pass")
        // The share shortcut must be present after a loan officer signs in, or the !! fails.
        val share = shortcutScreens()["SHORTCUT_LO_SHARE"]!!
        // The shortcut lands first on the home screen.
        assertEquals(HomeActivity::class.java.name, share.component!!.className)
        // Built from the shortcut's intent, the home screen goes on to start the share flow.
        assertEquals(UnifiedShareFlowActivity::class.java.name, next(Robolectric.buildActivity(HomeActivity::class.java, share).setup().get(), "the share flow").component!!.className)
    }
}
