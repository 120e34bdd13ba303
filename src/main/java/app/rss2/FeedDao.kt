/*
 * Storage contract for feed items, grouped and observed by integer feed type id.
 */
package app.rss2

import androidx.lifecycle.LiveData
import app.feed.FeedItem

interface FeedDao {
    fun insert(items: List<FeedItem>)

    fun deleteAll()

    fun deleteByType(type: Int)

    fun observeByType(type: Int): LiveData<List<FeedItem>>
}
