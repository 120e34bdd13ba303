/*
 * Holds a list of feed items, tagged as the news type by default.
 */
package app.feed

data class NewsFeed(override val items: List<FeedItem>, override val type: FeedType = FeedType.NEWS) : Feed
