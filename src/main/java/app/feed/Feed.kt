/*
 * Contract for the article and news feeds: a list of items plus their feed type.
 */
package app.feed

interface Feed {
    val items: List<FeedItem>
    val type: FeedType
}
