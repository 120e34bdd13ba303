/*
 * Article-list screen: it fixes the feed type to ARTICLE, injects itself once the session is
 * ready, and logs two display events after the base setup.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import app.di.AppInjector
import app.feed.FeedType

class ArticlesActivity : AbstractRssActivity(FeedType.ARTICLE) {
    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logUtils.logEvent("articles_displayed")
        logUtils.logEvent("LEARN_articles_list")
    }
}
