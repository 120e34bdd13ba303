package app.rss2

import androidx.lifecycle.LiveData
import app.feed.Feed
import app.feed.FeedItem
import app.feed.FeedType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Clearing is the same as purging with no type, so it removes every cached item.
 */
class RssCache @Inject constructor(private val rssDAO: FeedDao) {
    fun clear() {
        purge(null)
    }

    // Deletes the cached items of the given type, or all of them when type is null
    fun purge(type: FeedType?) {
        // Runs on the io scheduler without returning anything, so callers get no completion or
        // error signal.
        Completable.fromAction {
            if (type == null) {
                rssDAO.deleteAll()
            } else {
                rssDAO.deleteByType(type.id)
            }
        }
            .subscribeOn(Schedulers.io())
            .toObservable<Unit>()
            .subscribe()
    }

    fun observeItems(type: FeedType): LiveData<List<FeedItem>> =
        rssDAO.observeByType(type.id)

    // Replaces the cached items of the feed's type with the feed's items
    fun saveFeed(feed: Feed): Completable =
        Single.just(feed)
            .subscribeOn(Schedulers.io())
            .map {
                // The delete runs before the insert, so items of this type that are no longer in
                // the feed are not kept.
                rssDAO.deleteByType(feed.type.id)
                rssDAO.insert(feed.items)
            }
            .ignoreElement()
}
