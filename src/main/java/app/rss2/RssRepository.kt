/*
 * Loads news and article feeds from the remote service into RssCache and reports progress and
 * errors per feed type. Each FeedType gets one Loader that skips overlapping refreshes, fetches
 * the current profile, requests the feed, stamps the last-update preference and saves the feed to
 * the cache. Callers observe loading and errors through LiveData, while loadIfStale triggers a
 * non-full reload only when the last update is over a day old and the network is available.
 */
package app.rss2

import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ServiceManager
import app.contacts3.LoProfile
import app.contacts4.ProfileRepository
import app.feed.ArticlesFeed
import app.feed.FeedType
import app.feed.NewsFeed
import app.prefs.AppPrefKey
import app.prefs.PrefKey2
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import kotlin.collections.getValue
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RssRepository @Inject constructor(
    private val app: GlobalApplication,
    val profileProvider: ProfileRepository,
    val snServiceProvider: ServiceManager,
    val rssCache: RssCache,
    val prefs: Preferences,
) {
    /**
     * Built once at construction for every FeedType, so getValue in getErrors and observeLoading
     * finds a Loader for each type.
     */
    private val loaders = FeedType.values().associateWith { Loader(it) }

    // A feed is stale when its last update is more than a day old
    private fun isStale(type: FeedType): Boolean = when (type) {
        // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, and fits in an Int.
        FeedType.ARTICLE -> prefs.getLong(PrefKey2.LAST_ARTICLES_UPDATE) < System.currentTimeMillis() - 1000 * 60 * 60 * 24
        FeedType.NEWS -> prefs.getLong(PrefKey2.LAST_NEWS_UPDATE) < System.currentTimeMillis() - 1000 * 60 * 60 * 24
    }

    fun getErrors(type: FeedType): LiveData<Throwable?> = loaders.getValue(type).errors

    fun observeLoading(type: FeedType): LiveData<Boolean?> =
        loaders.getValue(type).loadingLiveData

    fun load(type: FeedType, fullReload: Boolean = true) {
        loaders[type]?.refresh(fullReload)
    }

    fun loadIfStale(type: FeedType) {
        if (isStale(type) && app.isNetworkAvailable()) {
            load(type, false)
        }
    }

    private inner class Loader(private val type: FeedType) {
        val errors = MutableLiveData<Throwable?>()
        private var loading = false
        val loadingLiveData = MutableLiveData<Boolean?>()

        fun refresh(fullReload: Boolean) {
            // A refresh already in flight makes this call a no-op; the flag is cleared only in
            // onComplete or onError.
            if (loading) return

            setLoading(true)
            val completable = when (type) {
                FeedType.NEWS -> fetchNews(fullReload)
                FeedType.ARTICLE -> fetchArticles(fullReload)
            }
            // the results set LiveData, which takes values on the main thread only
            completable.observeOn(AndroidSchedulers.mainThread()).subscribe(::onComplete, ::onError)
        }

        private fun onComplete() {
            setLoading(false)
        }

        /**
         * Clearing the flag first lets a later refresh run after a failure.
         */
        private fun onError(e: Throwable) {
            setLoading(false)
            e.printStackTrace()
            errors.value = e
        }

        /**
         * Chains the profile lookup, the articles request for that profile's contact guid, and the
         * store step; fullReload is passed only to the profile lookup.
         */
        private fun fetchArticles(fullReload: Boolean): Completable {
            return profileProvider.getCurrentProfile(fullReload)
                .flatMap { profile -> requestArticles(profile) }
                .flatMapCompletable(::storeArticles)
        }

        private fun fetchNews(fullReload: Boolean): Completable {
            return profileProvider.getCurrentProfile(fullReload)
                .flatMap { requestNews() }
                .flatMapCompletable(::storeNews)
        }

        fun setLoading(value: Boolean) {
            loading = value
            // LiveData.value must be set on the main thread, so refresh has to be called from it
            // as well.
            loadingLiveData.value = value
        }
    }

    private fun requestArticles(profile: LoProfile) =
        snServiceProvider.service.getBlogRss(
            prefs.getOrCreateDeviceId(),
            prefs.getStringOrDefault(AppPrefKey.ACTIVATION_CODE) ?: "",
            profile.contactID.guid
        )

    private fun storeArticles(feed: ArticlesFeed): Completable {
        // Stamped when the feed arrives, before the cache write completes.
        prefs.setLong(PrefKey2.LAST_ARTICLES_UPDATE, System.currentTimeMillis())
        return rssCache.saveFeed(feed)
    }

    private fun requestNews() = snServiceProvider.service.getNewsFeed()

    private fun storeNews(feed: NewsFeed): Completable {
        prefs.setLong(PrefKey2.LAST_NEWS_UPDATE, System.currentTimeMillis())
        return rssCache.saveFeed(feed)
    }

    companion object
}
