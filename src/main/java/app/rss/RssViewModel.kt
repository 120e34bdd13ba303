/*
 * Serves item, error and loading LiveData for each feed type to the UI. Items are read from an
 * injected cache, and loads are triggered through an injected repository. Item LiveData is created
 * once per type and then reused, so observers share it across calls. The injection in init fills
 * the lateinit fields before any method can use them.
 */
package app.rss

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.feed.FeedItem
import app.feed.FeedType
import app.rss2.RssCache
import app.rss2.RssRepository
import com.ralmetia.GlobalApplication
import javax.inject.Inject

class RssViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var rssPuller: RssRepository
    @Inject
    lateinit var rssCache: RssCache

    private val liveDataCache = mutableMapOf<FeedType, LiveData<List<FeedItem>>>()

    val isLoaded: Boolean get() = loaded
    private var loaded = false

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Stores the cache's LiveData so later calls for the same type return it without asking the
     * cache again.
     */
    @Synchronized
    private fun fetchAndCache(type: FeedType): LiveData<List<FeedItem>> {
        return rssCache.observeItems(type).also {
            liveDataCache[type] = it
        }
    }

    fun getItems(type: FeedType): LiveData<List<FeedItem>> {
        // Only a cache miss goes through the synchronized fetch.
        return liveDataCache[type] ?: fetchAndCache(type)
    }

    fun getErrorLiveData(type: FeedType) = rssPuller.getErrors(type)

    fun getLoadingLiveData(type: FeedType) = rssPuller.observeLoading(type)

    /**
     * forceRefresh reloads the feed; otherwise it is loaded only when stale. Either call marks the model as loaded.
     */
    fun refresh(type: FeedType, forceRefresh: Boolean) {
        loaded = true
        if (forceRefresh) rssPuller.load(type)
        else rssPuller.loadIfStale(type)
    }
}
