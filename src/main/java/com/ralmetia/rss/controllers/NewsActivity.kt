/*
 * News-list screen: it fixes the feed type to NEWS, logs two display events after the base setup,
 * and injects itself once the session is ready.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import app.di.AppInjector
import app.feed.FeedType

class NewsActivity : AbstractRssActivity(FeedType.NEWS) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logUtils.logEvent("news_displayed")
        logUtils.logEvent("LEARN_news_list")
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }
}
