/*
 * Opens the articles from the Learn screen of a signed-in borrower and checks that every Article
 * in the store is listed by title. Robolectric records the started intent instead of launching it,
 * so the articles activity is built from that intent by hand. A custom-tabs service binding is
 * supplied first, so that the screen's browser warm-up binding gets an answer.
 */
package com.ralmetia.rss.controllers

import android.content.ComponentName
import android.os.Binder
import com.ralmetia.contacts.controllers.BcJobSupport.app
import com.ralmetia.contacts.controllers.BcJobSupport.seen
import com.ralmetia.contacts.controllers.BcJobSupport.signedIn
import com.ralmetia.contacts.controllers.BcJobSupport.tap
import com.ralmetia.learn.controllers.EducationActivity
import com.ralmetia.loans.client.s__27013.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** From Learn the borrower opens the articles, which list the stand-in's blog RSS feed (/blog/rss/{device}.xml). */
@RunWith(RobolectricTestRunner::class)
class ArticlesJobTest {

    @After fun stop() = BackendServer.stop()

    @Test
    fun articlesFromLearnListTheBlogFeed() {
        // signedIn hands back the Store whose Article records are the expected list.
        val store = signedIn("priya.shah@example.com", "priya-pass")
        val learn = Robolectric.buildActivity(EducationActivity::class.java).setup().get()
        // Drains every intent already recorded, so the next read sees only the one the tap starts.
        while (shadowOf(learn).nextStartedActivity != null) Unit // the sign-in's own start of the launcher
        tap(seen(learn, app.getString(R.string.articles_title)))
        // Read straight after the tap, so the articles screen must be started without delay.
        val next = shadowOf(learn).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, next.component?.className)

        // the device's browser answers the custom-tabs warm-up binding (Robolectric's default connection has no component name)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("com.android.chrome", "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService"), Binder())
        // Built from the recorded intent, because Robolectric does not launch started activities
        // itself.
        val articles = Robolectric.buildActivity(ArticlesActivity::class.java, next).setup().get()
        seen(articles, app.getString(R.string.articles))
        // Every stored article's title must be visible on the screen.
        for (item in store.all("Article")) seen(articles, item["title"].toString())
    }
}
