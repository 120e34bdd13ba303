/*
 * Signs a user in, opens the side menu and checks that the in-app feedback item shows the back
 * end's link text. It then checks that the item opens the feedback web page on the link's URL,
 * with an Authorization header that ends in the stored session token.
 */
package com.ralmetia.auth.controllers

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.ralmetia.auth.controllers.ShellJobSupport.all
import com.ralmetia.auth.controllers.ShellJobSupport.sessionStorage
import com.ralmetia.auth.controllers.ShellJobSupport.waitUntil
import com.ralmetia.inAppFeedback.activities.InAppFeedbackWebViewActivity
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Seen
import start.UserPath
import stubs.backend.BackendServer

/** The side menu's in-app feedback page. */
@RunWith(RobolectricTestRunner::class)
class ShellJobTest {

    /**
     * Stops BackendServer after each test, so the next test starts its own.
     */
    @After fun stop() = BackendServer.stop()

    @Test
    fun theFeedbackLinkOpensItsPageWithTheSessionsToken() {
        val home = UserPath.home("dana@harborpoint.example", "dana-pass")
        // single() fails the test unless the store holds exactly one feedback link record.
        val link = BackendServer.start().all("InAppFeedbackLinkAll").single()
        // The side menu offers the server's feedback link under its own text.
        UserPath.openSideMenu(home)
        val item = home.findViewById<View>(R.id.in_app_feedback_container)!!
        // Both a click listener and readability are awaited before the text is compared or the
        // item tapped.
        waitUntil("the feedback link") { item.hasOnClickListeners() && Seen.isReadable(item) }
        assertEquals(link["link_text"], Seen.seen(home.findViewById<TextView>(R.id.in_app_feedback)!!).text.toString())
        Seen.tap(item)
        val page = UserPath.next(home, InAppFeedbackWebViewActivity::class.java)
        // The page's place on the screen (a web view has no size of its own under Robolectric).
        val web = Seen.seen(page.findViewById<ViewGroup>(R.id.web_view_holder)!!).all(WebView::class.java).single()
        assertEquals(link["link_url"], shadowOf(web).lastLoadedUrl)
        // endsWith accepts any word placed before the token, while the token itself must match the
        // one SessionStorage holds.
        assertTrue(shadowOf(web).lastAdditionalHttpHeaders["Authorization"]!!.endsWith(sessionStorage().getString("token")!!))
    }
}
