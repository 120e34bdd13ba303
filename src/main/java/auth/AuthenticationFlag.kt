/*
 * Maps a JSON object's "enabled" boolean into an AuthenticationFlag, with false when the key is
 * absent, and wraps that mapping as a response converter.
 */
package auth

import app.json.jsonResponseConverter
import app.json2.optBoolean as jsonBoolean
import org.json.JSONObject

data class AuthenticationFlag(val enabled: Boolean = false) {
    object FlagParser : (JSONObject) -> AuthenticationFlag {
        override fun invoke(obj: JSONObject) = AuthenticationFlag(
            obj.jsonBoolean("enabled", false)
        )
    }

    companion object {
        val parser = jsonResponseConverter(FlagParser)
    }
}
