/*
 * Opens the news from the Learn screen and checks that every NewsItem is listed. A story with
 * content must open in the app's story screen, with its text loaded base64-encoded into a web
 * view. A story without content must open its link as an ACTION_VIEW intent. Started activities
 * are built by hand from their recorded intents, and the back buttons must finish both screens.
 */
package com.ralmetia.rss.controllers

import android.content.ComponentName
import android.content.Intent
import android.os.Binder
import android.util.Base64
import android.webkit.WebView
import com.ralmetia.contacts.controllers.BcJobSupport.all
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.contacts.controllers.BcJobSupport.waitUntil
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * From Learn the borrower opens the news, which lists the stand-in's RSS feed; a story with text opens in the
 * app's story screen, a story that is only a link opens in the browser (a custom tab).
 */
@RunWith(RobolectricTestRunner::class)
class NewsJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun newsFromLearnListsTheStandInsFeed() {
        val store = signedIn("jordan.reyes@example.com", "jordan-pass")
        val learn = Robolectric.buildActivity(EducationActivity::class.java).setup().get()
        tap(seen(learn, app.getString(R.string.news_title)))
        val next = shadowOf(learn).nextStartedActivity
        assertEquals(NewsActivity::class.java.name, next.component?.className)

        // the device's browser answers the custom-tabs warm-up binding (Robolectric's default connection has no component name)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.android.chrome", "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService"), Binder())
        val news = Robolectric.buildActivity(NewsActivity::class.java, next).setup().get()
        // Each stored news item's title must be visible in the list.
        for (item in store.all("NewsItem")) seen(news, item["title"].toString())

        // Drains the earlier recorded starts, so the intent read after the tap is the story's.
        while (shadowOf(news).nextStartedActivity != null) Unit // the sign-in's own start of the launcher
        // A story with content is expected to open in the app, unlike one that has only a link.
        val story = store.all("NewsItem").first { it["content"] != null }
        tap(seen(news, story["title"].toString()))
        val detail = shadowOf(news).nextStartedActivity
        assertEquals(RssDetailActivity::class.java.name, detail.component?.className)
        val page = Robolectric.buildActivity(RssDetailActivity::class.java, detail).setup().get()
        // The story is handed to the web view base64-encoded, so a '#' or '%' in it stays text.
        val shown = String(Base64.decode(shadowOf(page.window.decorView.all(WebView::class.java).first()).lastLoadData.data, Base64.DEFAULT))
        assertTrue(shown, shown.contains(story["title"].toString()) && shown.contains("Closing costs usually run"))
        // The toolbar's back arrow closes the story,
        tap(page.findViewById<android.view.View>(R.id.goBackButton)!!)
        assertTrue(page.isFinishing)

        val linkOnly = store.all("NewsItem").first { it["content"] == null }
        tap(seen(news, linkOnly["title"].toString()))
        // The browser start is awaited, because it is not recorded straight after the tap.
        waitUntil("the browser") { shadowOf(news).peekNextStartedActivity() != null }
        val browser = shadowOf(news).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The intent must carry the item's link with http: changed to https:.
        assertEquals(linkOnly["link"].toString().replace("http:", "https:"), browser.dataString)
        // and the news list's goes back to Learn.
        tap(news.findViewById<android.view.View>(R.id.goBackButton)!!)
        // The news list's back button must finish the list itself.
        assertTrue(news.isFinishing)
    }
}
