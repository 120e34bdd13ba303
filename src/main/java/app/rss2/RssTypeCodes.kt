package app.rss2

import app.feed.FeedType

// Converts a FeedType to and from its stored integer id
class RssTypeCodes {
    companion object {
        @JvmStatic
        fun toCode(rssType: FeedType): Int = rssType.id

        // Unknown ids fall back to ARTICLE
        @JvmStatic
        fun fromCode(data: Int): FeedType =
            FeedType.values().firstOrNull { it.id == data } ?: FeedType.ARTICLE
    }
}
