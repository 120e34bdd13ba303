/*
 * Parses the two-factor methods from the response's auth_methods array, one AuthMethod per object.
 */
package twofactor

import app.json2.optObjectList
import app.json2.optStringOr
import org.json.JSONObject

/** The ways a two-factor code can be sent to the user (text, e-mail, ...), in the server's order. */
data class AuthMethods(val methods: List<AuthMethod> = emptyList()) {

    /** [label] is shown to the user; [value] is sent back as the chosen auth_method. */
    data class AuthMethod(val label: String = "", val value: String = "")

    companion object {
        /**
         * label and value are each read with optStringOr and an empty-string default, so a missing
         * key gives "" rather than failing.
         */
        val parser: (JSONObject) -> AuthMethods = { json ->
            AuthMethods(json.optObjectList("auth_methods") { AuthMethod(it.optStringOr("label", ""), it.optStringOr("value", "")) })
        }
    }
}
