package app.rss

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.feed.FeedItem
import app.feed.FeedType
import app.rssdata.RssCache
import app.rssdata.RssPuller
import com.ralmetia.GlobalApplication
import javax.inject.Inject

class RssViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var rssPuller: RssPuller
    @Inject
    lateinit var rssCache: RssCache

    /**
     * One LiveData per feed type is kept so repeated getItems calls share the same observable.
     */
    private val liveDataCache = mutableMapOf<FeedType, LiveData<List<FeedItem>>>()

    val isLoaded: Boolean get() = loaded
    private var loaded = false

    init {
        GlobalApplication.getComponent().inject(this)
    }

    /**
     * Synchronized so concurrent first calls for a type store a single LiveData in the map.
     */
    @Synchronized
    private fun fetchAndCache(type: FeedType): LiveData<List<FeedItem>> {
        return rssCache.getLiveData(type).also {
            liveDataCache[type] = it
        }
    }

    fun getItems(type: FeedType): LiveData<List<FeedItem>> {
        return liveDataCache[type] ?: fetchAndCache(type)
    }

    fun getErrorLiveData(type: FeedType) = rssPuller.getErrors(type)

    fun getLoadingLiveData(type: FeedType) = rssPuller.getLoading(type)

    /**
     * forceRefresh triggers a pull; otherwise load is used. Either call marks the model as loaded.
     */
    fun refresh(type: FeedType, forceRefresh: Boolean) {
        loaded = true
        if (forceRefresh) rssPuller.pull(type)
        else rssPuller.load(type)
    }
}
