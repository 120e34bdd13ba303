/*
 * Holds page-number and cursor (after) pagination metadata parsed from a JSON object, and toMap
 * writes the fields back under the same keys the parser reads.
 */
package api.model

import app.json2.optBoolean
import app.json2.optInt
import app.json2.optStringOr
import org.json.JSONObject

data class GraphqlMeta(
    val filteredTotal: Int = 0,
    val after: String = "",
    val pageSize: Int = 20,
    val hasNextPage: Boolean = true,
    val page: Int = 1,
) {
    private object GraphqlMetaParser : (JSONObject) -> GraphqlMeta {
        /**
         * A JSON object without hasNextPage yields false, unlike the constructor default of true;
         * the other fields fall back to the constructor defaults.
         */
        override fun invoke(it: JSONObject) = GraphqlMeta(
            filteredTotal = it.optInt("filteredTotal", 0),
            after = it.optStringOr("after", ""),
            pageSize = it.optInt("pageSize", 20),
            hasNextPage = it.optBoolean("hasNextPage", false),
            page = it.optInt("page", 1),
        )
    }

    fun toMap() = mapOf(
        "page" to page,
        "pageSize" to pageSize,
        "hasNextPage" to hasNextPage,
        "filteredTotal" to filteredTotal,
        "after" to after,
        )

    companion object {
        val parser: (JSONObject) -> GraphqlMeta = GraphqlMetaParser
    }
}
