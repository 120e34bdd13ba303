/*
 * Models one secondary action, built from a JSON object by the companion parser; each string field
 * is read with an empty-string fallback, the nested SSO settings may stay null, and the flag
 * defaults to false.
 */
package auth

import app.json2.optStringOr
import app.json2.optObject

import org.json.JSONObject

class SecondaryAction(
        val label: String = "",
        val progressText: String = "",
        val customAction: String = "",
        val ssoSettings: SSOData? = null,
        val key: String = "",
        val value: String = "",
        val requiresValidation: Boolean = false
) {
    companion object {
        val parser: (JSONObject) -> SecondaryAction = SecondaryActionParser
        private object SecondaryActionParser : (JSONObject) -> SecondaryAction {
            /**
             * JSON keys are snake_case, and "validate" feeds requiresValidation; optBoolean yields
             * false when that key is absent or not a boolean.
             */
            override fun invoke(it: JSONObject) = SecondaryAction(
                    it.optStringOr("label", ""),
                    it.optStringOr("progress_text", ""),
                    it.optStringOr("custom_action", ""),
                    it.optObject("sso_settings", SSOData.parser),
                    it.optStringOr("key", ""),
                    it.optStringOr("value", ""),
                    it.optBoolean("validate", false))
        }
    }
}
