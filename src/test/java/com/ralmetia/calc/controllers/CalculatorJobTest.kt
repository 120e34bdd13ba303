package com.ralmetia.calc.controllers

import android.content.ComponentName
import android.os.Binder
import app.auth.SessionStorage
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Job 37: the calculator tab shows the app's calculator web view, which loads the stand-in's calculator page signed in. */
@RunWith(RobolectricTestRunner::class)
class CalculatorJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun calculatorLoadsTheBackEndsPageWithTheSessionToken() {
        signedIn("jordan.reyes@example.com", "jordan-pass")
        // the device's browser answers the custom-tabs warm-up binding (Robolectric's default connection has no component name)
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("com.android.chrome", "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService"), Binder())
        app.initCalcWebView() // as the launcher does after the splash
        val calc = Robolectric.buildActivity(CalculatorWebActivity::class.java).setup().get()
        val web = shadowOf(app.calcWebView)
        waitUntil("the calculator page") { web.lastLoadedUrl == "http://localhost:3000/calculator" }
        assertEquals(calc, app.calcWebView.activity)
        assertEquals("Token token=" + SessionStorage(app).getString2("token"), web.lastAdditionalHttpHeaders["Authorization"])
    }
}
