/*
 * Maps item kinds to integer ids. Unknown ids fall back to ARTICLE.
 */
package app.feed

enum class FeedType(val id: Int) {
    ARTICLE(1),
    NEWS(2);

    companion object {
        fun fromId(id: Int): FeedType = values().find { it.id == id } ?: ARTICLE
    }

}
