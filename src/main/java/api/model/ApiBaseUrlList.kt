/*
 * Turns the api_base_urls array of a JSON response into a list of ApiBaseUrl, parsing each element
 * with ApiBaseUrl.parser, and exposes this as the public converter.
 */
package api.model

import app.json.jsonResponseConverter
import app.json2.optObjectList
import org.json.JSONObject

data class ApiBaseUrlList (
    val values: List<ApiBaseUrl> = listOf(),
) {

    private object ApiBaseUrlListParser : (JSONObject) -> ApiBaseUrlList {
        override fun invoke(it: JSONObject) = ApiBaseUrlList(
            values = it.optObjectList("api_base_urls", ApiBaseUrl.parser),
        )
    }

    companion object {
        private  val parser = ApiBaseUrlListParser
        val converter = jsonResponseConverter(parser)
    }
}
