/*
 * Holds page-number pagination metadata read from snake_case JSON keys, derives whether the
 * current page is the last and which page follows, and can describe an already loaded collection
 * as one page.
 */
package api.model

import app.json2.optInt
import org.json.JSONObject

data class Meta(
        val page: Int = 1,
        val perPage: Int = 0,
        val totalItems: Int = 0,
        val totalPages: Int = 0,
) {

    private object MetaParser : (JSONObject) -> Meta {
        override fun invoke(it: JSONObject) = Meta(
                page = it.optInt("page", 1),
                perPage = it.optInt("per_page", 0),
                totalItems = it.optInt("total_items", 0),
                totalPages = it.optInt("total_pages", 0),
        )
    }

    /**
     * Set once at construction: page 3 of 5 is not last, so nextPage is 4; with totalPages 0 any
     * page counts as last.
     */
    val lastPage: Boolean = page >= totalPages

    val nextPage = if (lastPage) null else page + 1

    fun toMap() = mapOf(
            "page" to page,
            "per_page" to perPage,
            "total_items" to totalItems,
            "total_pages" to totalPages,
    )

    companion object {
        val parser: (JSONObject) -> Meta = MetaParser

        // For 7 items this gives page 1, perPage 7, totalItems 7 and totalPages 1, so lastPage is
        // true and nextPage is null.
        fun ofSize(size: Int) = Meta(
                perPage = size,
                totalItems = size,
                totalPages = 1,
        )

        fun fromCollection(it: Collection<*>) = ofSize(it.size)
    }
}
