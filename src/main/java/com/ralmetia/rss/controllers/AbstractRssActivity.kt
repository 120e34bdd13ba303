/*
 * Base screen for feed lists. Each subclass passes a FeedType, which picks the toolbar title and
 * the tag for a retained RssFeedFragment in frag_container. onCreate plays the fade transition,
 * sets the layout and binds the toolbar. It adds a fragment only when none with that tag exists,
 * so a retained one is reused after a configuration change.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.feed.FeedType
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import tracking.ScreenTracker

abstract class AbstractRssActivity(private val rssType: FeedType) : SNAppCompatActivity() {
    private var tracker: ScreenTracker? = null
    val trackerCodeUsing: ScreenTracker
        get() {
            // Created on first read and reused afterwards.
            if (tracker == null) {
                tracker = ScreenTracker("Rss_Call")
            }
            return tracker!!
        }

    private fun tagFor(feedType: FeedType): String {
        // For example NEWS gives "RSS_NEWS", so each feed type has its own fragment tag.
        return "RSS_" + feedType.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.main_rss)
        // The when must cover every FeedType, so a new constant also needs a title here.
        val title = when (rssType) {
            FeedType.ARTICLE -> R.string.articles
            FeedType.NEWS -> R.string.news
        }
        createMenuBuilder().setTitleRes(title).bindToolbar()
        //If the Fragment is non-null, then it is currently being retained across a configuration change.
        var currentFragment: Fragment? = supportFragmentManager.findFragmentByTag(tagFor(rssType)) as RssFeedFragment?
        if (currentFragment == null) {
            currentFragment = RssFeedFragment.newInstance(rssType)
            currentFragment.retainInstance = true
            supportFragmentManager.beginTransaction()
                    .add(R.id.frag_container, currentFragment, tagFor(rssType))
                    .commit()
        }
    }
}
