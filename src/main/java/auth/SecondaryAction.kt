package auth

import org.json.JSONObject
import util.optObject
import util.readBoolean
import util.readString

/**
 * Every field defaults, so an action parsed from sparse JSON still has empty text and no SSO data.
 */
class SecondaryAction(
        val label: String = "",
        val progressText: String = "",
        val customAction: String = "",
        val ssoSettings: SsoData? = null,
        val key: String = "",
        val value: String = "",
        val requiresValidation: Boolean = false
) {
    companion object {
        val parser: (JSONObject) -> SecondaryAction = SecondaryActionParser
        private object SecondaryActionParser : (JSONObject) -> SecondaryAction {
            /**
             * The JSON key "validate" feeds requiresValidation, with false when absent.
             */
            override fun invoke(it: JSONObject) = SecondaryAction(
                    it.readString("label"),
                    it.readString("progress_text"),
                    it.readString("custom_action"),
                    it.optObject("sso_settings", SsoData.parser),
                    it.readString("key"),
                    it.readString("value"),
                    it.readBoolean("validate", false))
        }
    }
}
