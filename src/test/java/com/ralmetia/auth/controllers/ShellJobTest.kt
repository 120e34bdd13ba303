package com.ralmetia.auth.controllers

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebView
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.app
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.signIn
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity
import com.ralmetia.loans.client.s__27013.R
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

/** Job 40: the side menu's in-app feedback page. */
@RunWith(RobolectricTestRunner::class)
class ShellJobTest {

    @Before fun signedIn() {
        startBackend()
        signIn("dana@harborpoint.example", "dana-pass")
        waitUntil("the session") { sessionStorage().hasToken() }
    }

    @After fun stop() = BackendServer.stop()

    @Test
    fun theFeedbackLinkOpensItsPageWithTheSessionsToken() {
        val page = Robolectric.buildActivity(InAppFeedbackWebViewActivity::class.java, Intent(app, InAppFeedbackWebViewActivity::class.java)
            .putExtra("route", "http://localhost:3000/feedback/survey").putExtra("title", "Tell us")).setup().get()
        // The page's place on the screen (a web view has no size of its own under Robolectric).
        val web = start.Seen.seen(page.findViewById<ViewGroup>(R.id.web_view_holder)!!).all(WebView::class.java).single()
        assertEquals("http://localhost:3000/feedback/survey", shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).lastAdditionalHttpHeaders["Authorization"]!!.endsWith(sessionStorage().getString2("token")!!))
    }
}
