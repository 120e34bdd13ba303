/*
 * Holds single sign-on settings read from JSON: a login URL, a redirect URL and an enabled flag,
 * each with a default when absent.
 */
package auth

import app.json2.optStringOr

import okhttp3.ResponseBody
import org.json.JSONObject
import app.json.jsonResponseConverter
import retrofit2.Converter

data class SSOData(
        val loginURL: String = "",
        var redirectURL: String = "",
        var enabled: Boolean = false
) {
    companion object {
        /**
         * A missing "enabled" reads as false through optBoolean's default.
         */
        val parser: (it: JSONObject) -> SSOData = {
            SSOData(
                    loginURL = it.optStringOr("loginURL", ""),
                    redirectURL = it.optStringOr("redirectURL", ""),
                    enabled = it.optBoolean("enabled", false)
            )
        }
        val converter: Converter<ResponseBody, SSOData?> = jsonResponseConverter(parser)

    }
}
