/*
 * Holds one server reply for an authentication step, built from JSON by PARSER, with a default for
 * each missing key. Its values map is the one piece that changes after parsing: the field adapter
 * and setActivationCode write into it, and the key-named getters and areFieldsValid read from it.
 * The current state definition supplies the fields that areFieldsValid checks.
 */
package auth

import app.json2.optStringOr
import app.json2.optObject
import app.json2.optObjectMap

import app.json.jsonResponseConverter
import retrofit2.Converter
import okhttp3.ResponseBody

data class AuthenticationAttempt
(
    val success: Boolean = false,
    val error: String = "",
    val values: MutableMap<String, String> = mutableMapOf(),
    val globalActions: GlobalAuthenticationActions? = null,
    val privacyPolicyUrl: String = "",
    val snWatermarkEnabled: Boolean = false,
    val currentState: String = "",
    val currentStateDefinition: AuthenticationState? = null,
    val session: Session? = null,
)
{
    // Evaluated once, when the object is built; false when there is no state definition.
    val hasExpertChooser = currentStateDefinition?.fields?.any { it.type == AuthenticationField.FieldType.EXPERT_CHOOSER } ?: false

    val activationCode: String?
        get() = values["activation_code"]

    // A missing key gives an empty string here, while activationCode gives null.
    val authGuid: String
        get() = values["auth_guid"] ?: ""

    val password: String
        get() = values["password"] ?: ""

    val email: String
        get() = values["email"] ?: ""

    // Passing null removes the key, so activationCode then returns null rather than an empty
    // string.
    fun setActivationCode(code: String?)
    {
        if (code != null)
            values["activation_code"] = code
        else
            values.remove("activation_code")
    }

    // With no state definition there is nothing to check, and the result is true. Example: results
    // [true, false, true] give false, and an empty field list gives true.
    fun areFieldsValid(): Boolean
    {
        val fields = currentStateDefinition?.fields ?: return true
        // every field is validated so each one gets its error message updated
        return fields.map { it.isValid(values[it.key]) }
                .firstOrNull { it == false } ?: true
    }

    companion object
    {
        val PARSER: Converter<ResponseBody, AuthenticationAttempt?> = jsonResponseConverter { json ->
            AuthenticationAttempt(
                    success = json.optBoolean("success", false),
                    error = json.optStringOr("error", ""),
                    values = json.optObjectMap("values") { key, obj -> obj.optStringOr(key, "") }.toMutableMap(),
                    globalActions = json.optObject("global_action_definitions", GlobalAuthenticationActions.parser),
                    privacyPolicyUrl = json.optStringOr("privacy_policy", ""),
                    snWatermarkEnabled = json.optBoolean("sn_watermark_enabled", false),
                    currentState = json.optStringOr("current_state", ""),
                    currentStateDefinition = json.optObject("current_state_definition", AuthenticationState.parser),
                    session = json.optObject("authenticated_data", Session.parser))
        }
    }
}
