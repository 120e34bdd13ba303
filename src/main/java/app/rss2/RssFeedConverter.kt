/*
 * Turns an RSS response body into FeedItems with a streaming pull parser. The two converters
 * differ only in the FeedType stamped on each item and the wrapper they return. items walks the
 * parser events: it starts an empty field map at each item start tag, fills it from the child
 * elements, and emits one FeedItem at the matching end tag. Tags outside any item, such as the
 * channel's own title, are dropped.
 */
package app.rss2

import android.util.Xml
import app.feed.ArticlesFeed
import app.feed.FeedItem
import app.feed.FeedType
import app.feed.NewsFeed
import okhttp3.ResponseBody
import org.xmlpull.v1.XmlPullParser
import retrofit2.Converter

/**
 * Reads the RSS 2.0 feeds the app's news and articles lists load (ApiService's news_feed/rss.xml
 * and blog/rss/{device}.xml): one FeedItem per <item>, from its title, link, description,
 * content:encoded, pubDate and enclosure or media image.
 */
object RssFeedConverter {

    /**
     * use closes the response body once parsing ends, also when parsing throws.
     */
    val news: Converter<ResponseBody, NewsFeed> = Converter { body -> NewsFeed(body.use { items(it, FeedType.NEWS) }) }

    val articles: Converter<ResponseBody, ArticlesFeed> = Converter { body -> ArticlesFeed(body.use { items(it, FeedType.ARTICLE) }) }

    private fun items(body: ResponseBody, type: FeedType): List<FeedItem> {
        val parser = Xml.newPullParser()
        // With namespaces off, prefixed tags keep their prefix, so the literal names matched
        // below, such as content:encoded and media:content, still match.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(body.charStream())
        val items = mutableListOf<FeedItem>()
        var fields: MutableMap<String, String>? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            val open = fields
            if (parser.eventType == XmlPullParser.START_TAG) {
                when {
                    parser.name == "item" -> fields = mutableMapOf()
                    open == null -> Unit
                    // The first image url in an item wins: an enclosure followed by a
                    // media:thumbnail keeps the enclosure's url.
                    parser.name == "enclosure" || parser.name == "media:content" || parser.name == "media:thumbnail" ->
                        parser.getAttributeValue(null, "url")?.let { url -> open.putIfAbsent("image", url) }
                    else -> open[parser.name] = parser.nextText().trim()
                }
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "item") {
                fields?.let { f ->
                    items += FeedItem(
                        type = type,
                        title = f["title"],
                        link = f["link"],
                        image = f["image"],
                        publishDate = f["pubDate"],
                        description = f["description"],
                        content = f["content:encoded"]
                    )
                }
                fields = null
            }
        }
        return items
    }
}
