package com.ralmetia.auth.controllers

import android.app.Activity
import android.content.Intent
import androidx.browser.customtabs.CustomTabsService
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.contacts.controllers.HomeActivity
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
 * Job 1 (the app's start): the launcher activity as Android starts it (MAIN / LAUNCHER intent, the real
 * GlobalApplication) with the stand-in back end running, and the screen it routes a user to after the splash:
 * sign-in when signed out; after signing in, the home screen DynamicLinkResolver picks for the user.
 */
@RunWith(RobolectricTestRunner::class)
class RalmeTiaMainStartTest {

    @Before fun backend() {
        startBackend()
        // No custom-tabs browser on this machine (a phone without Chrome): the screens' warm-up bind is refused.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    @After fun stop() = BackendServer.stop()

    private fun launch() = Robolectric.buildActivity(RalmeTiaMain::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, RalmeTiaMain::class.java.name)).setup().get()

    private fun next(from: Activity, what: String): Intent {
        var next: Intent? = null
        waitUntil(what) { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** Signs in on the sign-in screen, then runs the launcher it hands back to; returns the intent of the home screen. */
    private fun homeAfterSignIn(email: String, password: String): Intent {
        val back = next(signIn(email, password), "the sign-in screen to hand back to the launcher")
        assertEquals(RalmeTiaMain::class.java.name, back.component!!.className)
        return next(Robolectric.buildActivity(RalmeTiaMain::class.java, back).setup().get(), "the launcher to route home")
    }

    private fun texts(activity: Activity) = start.Seen.texts(activity.window.decorView)

    @Test
    fun aSignedOutUserIsSentToTheSignInScreen() {
        assertTrue(app is GlobalApplication)
        assertEquals(AuthenticationMainActivity::class.java.name, next(launch(), "the launcher to route").component!!.className)
    }

    @Test
    fun aSignedInBorrowerLandsOnHomeWithHerLoanOfficersCard() {
        val home = homeAfterSignIn("jordan.reyes@example.com", "jordan-pass")
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        // the borrower's loan officer, from the store
        waitUntil("the loan officer's card") { texts(screen).any { it == "Dana Whitfield" } }
    }
}
