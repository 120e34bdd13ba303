/*
 * Holds a list of feed items, tagged as the article type by default.
 */
package app.feed

data class ArticlesFeed(override val items: List<FeedItem>, override val type: FeedType = FeedType.ARTICLE) : Feed
