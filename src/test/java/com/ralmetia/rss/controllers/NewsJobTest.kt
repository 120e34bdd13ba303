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

/** Job 38: from Learn the borrower opens the news, which lists the stand-in's RSS feed. */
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
        for (item in store.all("NewsItem")) seen(news, item["title"].toString())
    }
}
