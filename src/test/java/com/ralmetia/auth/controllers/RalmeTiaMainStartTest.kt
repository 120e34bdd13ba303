package com.ralmetia.auth.controllers

import android.content.Intent
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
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
 * GlobalApplication) with the stand-in back end running, and the screen it routes a signed-out user to after the splash.
 */
@RunWith(RobolectricTestRunner::class)
class RalmeTiaMainStartTest {

    @Before fun backend() { startBackend() }

    @After fun stop() = BackendServer.stop()

    private fun launch() = Robolectric.buildActivity(RalmeTiaMain::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, RalmeTiaMain::class.java.name)).setup().get()

    private fun routedTo(main: RalmeTiaMain): String {
        var next: Intent? = null
        waitUntil("the launcher to route") { next = shadowOf(main).nextStartedActivity; next != null }
        return next!!.component!!.className
    }

    @Test
    fun aSignedOutUserIsSentToTheSignInScreen() {
        assertTrue(app is GlobalApplication)
        assertEquals(AuthenticationMainActivity::class.java.name, routedTo(launch()))
    }
}
