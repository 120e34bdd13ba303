package app.document

import json.jsonResponseConverter
import network.Converter
import okhttp3.ResponseBody
import org.json.JSONObject
import util.optObjectList

/**
 * Holds the recommended document filters parsed from a JSON response.
 */
class DocRecommendations @JvmOverloads constructor(
    val recommendations: List<DocumentFilter> = emptyList(),
) {

    companion object {
        /**
         * Missing doc_names goes through optObjectList, which is expected to yield an empty list.
         */
        private val PARSER: (JSONObject) -> DocRecommendations = { json ->
            DocRecommendations(optObjectList(json, "doc_names", DocumentFilter.parser))
        }
        private val CONVERTER = jsonResponseConverter(PARSER)

        val converter: Converter<ResponseBody, DocRecommendations>
            get() = CONVERTER
    }
}
