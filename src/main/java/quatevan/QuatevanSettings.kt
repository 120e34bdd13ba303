/*
 * Holds three strings that parser reads from a JSONObject.
 */
package quatevan

import app.json2.optStringOr
import org.json.JSONObject

/** The user's in-app survey (Wootric) account, from the session's quatevan_settings. */
data class QuatevanSettings(
    val clientId: String = "",
    val accountToken: String = "",
    val message: String = "",
) {
    companion object {
        /**
         * Fills each field from its snake_case key, with "" passed as the fallback.
         */
        val parser: (JSONObject) -> QuatevanSettings = {
            QuatevanSettings(it.optStringOr("client_id", ""), it.optStringOr("account_token", ""), it.optStringOr("message", ""))
        }
    }
}
