/*
 * Holds an auth token read from the "token" key of a JSON response; the companion wraps its parser
 * in a response converter, and a missing token becomes an empty string.
 */
package auth

import app.json2.optStringOr

import app.json.jsonResponseConverter
import org.json.JSONObject

data class SwitchContext(val authToken: String = "") {
    companion object {
        val converter = jsonResponseConverter(SwitchContextParser)

        private object SwitchContextParser : (JSONObject) -> SwitchContext {
            override fun invoke(it: JSONObject) = SwitchContext(
                    it.optStringOr("token", ""))
        }
    }
}
