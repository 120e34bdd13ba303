/*
 * Describes one form field sent by the server and checks a value against it. The parser maps the
 * JSON type string to a FieldType. That type decides both the validation rule in validate and,
 * through its ordinal, the row layout the adapter builds. isValid wraps validate and stores the
 * failure message in the mutable error property, so each field carries its latest validation
 * message.
 */
package auth

import app.json2.optStringOr
import app.json2.optObjectList

import app.loans.ContactValidator
import org.json.JSONObject

data class AuthenticationField(
        val hint: String = "",
        var error: String = "",
        val type: AuthenticationField.FieldType = AuthenticationField.FieldType.default,
        val key: String = "",
        val value: String = "",
        val required: Boolean = false,
        val matches: String = "",
        val expertChooserKey: String = "",
        val options: List<LabelValueOption>? = null,
        val text: String = ""
)
{
    enum class FieldType
    {
        TEXT,
        EMAIL,
        NAME,
        PHONE,
        EXPERT_CHOOSER,
        PASSWORD,
        RADIO,
        INTEGER,
        SINGLE_CHOICE,
        AGREEMENT;

        companion object
        {
            val default: FieldType
                get() = FieldType.TEXT

            // accepts both the lowercase and the upper-case constant name
            private val KEY_MAPPING: Map<String, FieldType> = FieldType.values()
                    .flatMap { listOf(it.name.lowercase() to it, it.name to it) }
                    .toMap()

            // Keys not in the mapping, such as "Email" or an empty string, give TEXT.
            fun fromKey(key: String): FieldType
            {
                return KEY_MAPPING[key] ?: FieldType.default
            }

            // Ordinals out of range, such as -1, give TEXT.
            fun fromOrdinal(ord: Int): FieldType
            {
                return FieldType.values().firstOrNull { it.ordinal == ord } ?: FieldType.default
            }
        }
    }

    fun validate(value: String?): Pair<Boolean, String>
    {
        // A blank value fails only when the field is required. For an optional field the pair is
        // true, and isValid then clears error, so this message is not kept.
        if (value.isNullOrBlank())
            return Pair(!this.required, "res:validation_is_required:$hint")

        when (this.type)
        {
            FieldType.EMAIL ->             return Pair((ContactValidator.isValidEmail(value)), "res:validations_email")
            FieldType.PHONE ->             return Pair((ContactValidator.isValidPhone(value)), "res:validations_phone")
            FieldType.RADIO ->
            {
                // A null options list makes every non-blank value fail.
                val check = this.options?.find { it.value == value } != null
                return Pair(check, "res:validations_radio")
            }
            // value.toBoolean() is true only for "true", ignoring case, so a required agreement
            // needs exactly that; an optional one always passes.
            FieldType.AGREEMENT ->         return Pair(!this.required || value.toBoolean(), "res:validations_agreement")
            // "12" passes; "1.5", or a number outside the Int range, fails. Types without a case
            // here pass any non-blank value.
            FieldType.INTEGER ->           return Pair(value.toIntOrNull() != null, "res:validations_integer")
            else -> return Pair(true, "")
        }
    }

    fun isValid(value: String?): Boolean
    {
        val (valid, msg) = this.validate(value)
        // A passing value clears any earlier message, including one that came from the JSON.
        this.error = if (!valid) msg else ""
        return valid
    }

    companion object
    {
        val parser : (JSONObject) -> AuthenticationField = { json ->
            AuthenticationField(
                    hint = json.optStringOr("hint", ""),
                    error = json.optStringOr("error", ""),
                    type = FieldType.fromKey(json.optStringOr("type", "")),
                    key = json.optStringOr("key", ""),
                    value = json.optStringOr("value", ""),
                    required = json.optBoolean("required", false),
                    matches = json.optStringOr("matches", ""),
                    expertChooserKey = json.optStringOr("expert_chooser_key", ""),
                    options = json.optObjectList("options", LabelValueOption.parser),
                    text = json.optStringOr("text", ""))
        }
    }
}
