/*
 * Turns a JSON response body into DocRecommendations by reading the "doc_names" array as
 * DocumentFilter objects with the DocumentFilter companion's parser. The Retrofit converter is
 * built once, when the companion loads, and every caller of converter gets that same instance.
 */
package app.document

import app.json.jsonResponseConverter
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject
import app.json2.optObjectList

class DocRecommendations @JvmOverloads constructor(
    val recommendations: List<DocumentFilter> = emptyList(),
) {

    companion object {
        private val PARSER: (JSONObject) -> DocRecommendations = { json ->
            DocRecommendations(optObjectList(json, "doc_names", DocumentFilter.parser))
        }
        private val CONVERTER = jsonResponseConverter(PARSER)

        val converter: Converter<ResponseBody, DocRecommendations>
            get() = CONVERTER
    }
}

private fun <T> optObjectList(json: JSONObject, key: String, op: (JSONObject) -> T): List<T> = json.optObjectList(key, op)

private val DocumentFilter.Companion.parser get() = PARSER
