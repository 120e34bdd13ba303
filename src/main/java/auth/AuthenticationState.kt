/*
 * Builds an immutable description of one authentication screen from a JSON object. StateParser
 * reads each key and hands nested fields and actions to their own parsers. The companion exposes
 * StateParser as the parser other code uses.
 */
package auth

import app.json2.optBoolean as jsonBoolean
import app.json2.optLong as jsonLong
import app.json2.optObject
import app.json2.optObjectList
import app.json2.optString as jsonString
import app.json2.optStringList
import org.json.JSONObject

/**
 * All three action slots, primaryAction included, share the SecondaryAction type and are parsed by
 * the same SecondaryAction parser.
 */
data class AuthenticationState(
    val title: String = "",
    val error: String = "",
    val fields: List<AuthenticationField> = emptyList(),
    val primaryAction: SecondaryAction? = null,
    val secondaryAction: SecondaryAction? = null,
    val additionalActions: List<SecondaryAction>? = null,
    val refreshRate: Long = -1,
    val showKeyboard: Boolean = false,
    val welcomeHeader: List<String>? = null
) {
    /**
     * Returns the first field whose value has a non-whitespace character, or null when every value
     * is empty or only spaces; a field with value "  " is skipped.
     */
    fun firstLabelledField() = fields.find { !it.value.isBlank() }

    object StateParser : (JSONObject) -> AuthenticationState {
        /**
         * Absent refresh_rate and show_keyboard keys fall back to -1 and false, the same defaults
         * the constructor declares, so a parsed and a default-built state agree on them.
         */
        override fun invoke(obj: JSONObject) =
            AuthenticationState(
                title = obj.jsonString("title"),
                error = obj.jsonString("error"),
                fields = obj.optObjectList("fields", AuthenticationField.parser),
                primaryAction = obj.optObject("primary_action", SecondaryAction.parser),
                secondaryAction = obj.optObject("secondary_action", SecondaryAction.parser),
                additionalActions =
                    obj.optObjectList("additional_actions", SecondaryAction.parser),
                refreshRate = obj.jsonLong("refresh_rate", -1),
                showKeyboard = obj.jsonBoolean("show_keyboard", false),
                welcomeHeader = obj.optStringList("welcome_header")
            )
    }

    companion object {
        val parser: (JSONObject) -> AuthenticationState = StateParser
    }
}
