/*
 * Builds an ApiBaseUrl from a JSON object: hostname yields both an https base URL and a command
 * key, value is read directly, and each falls back to an empty string.
 */
package api.model

import app.json.jsonResponseConverter
import app.json2.optStringOr
import org.json.JSONObject

data class ApiBaseUrl(
        val baseUrl: String = "",
        val commandKey: String = "",
        val value: String = "",
) {
    private object ApiBaseUrlParser : (JSONObject) -> ApiBaseUrl {
        /**
         * For hostname "a.b.c", baseUrl is the https prefix plus "a.b.c" and commandKey is "a";
         * with no hostname, commandKey is empty.
         */
        override fun invoke(it: JSONObject) = ApiBaseUrl (
                baseUrl =  "https://" + it.optStringOr("hostname", ""),
                // first label of the host name
                commandKey =  it.optStringOr("hostname", "").split('.')[0],
                value =  it.optStringOr("value", "")
        )
    }

    companion object {
        val parser: (JSONObject) -> ApiBaseUrl = ApiBaseUrlParser
        private val converter = jsonResponseConverter(parser)
    }
}
