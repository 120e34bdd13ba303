package auth

import okhttp3.ResponseBody
import org.json.JSONObject
import app.json.jsonResponseConverter
import app.json2.optBoolean
import app.json2.optString
import fm.f_2

/**
 * Defaults let a response without these keys produce an SSOData that is disabled with empty URLs.
 */
data class SSOData(
        val loginURL: String = "",
        var redirectURL: String = "",
        var enabled: Boolean = false
) {
    companion object {
        val parser: (it: JSONObject) -> SSOData = {
            SSOData(
                    loginURL = optString(it, "loginURL"),
                    redirectURL = optString(it, "redirectURL"),
                    enabled = optBoolean(it, "enabled", false)
            )
        }
        val converter: f_2<ResponseBody, SSOData> = jsonResponseConverter(parser)

    }
}
