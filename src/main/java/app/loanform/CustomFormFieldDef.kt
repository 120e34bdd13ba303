/*
 * Describes one field of a custom form: its type, key, limits, plain choices or labelled options,
 * and display text. Instances come mostly from FROM_JSON, or from the companion invoke for order
 * definitions. otherKey, hasOtherSelected and otherIndex are computed once at construction from
 * key, showTextInput and choices. Equality and hashing use key alone, so two defs with the same
 * key but different content count as the same entry in sets and maps.
 */
package app.loanform

import app.json2.optBoolean as optBooleanValue
import app.json2.optIntList
import app.json2.optInt as optIntValue
import app.json2.optNonBlankString
import app.json2.optObjectList
import app.json2.optStringList
import app.json2.optString as optStringValue

import org.json.JSONObject

data class CustomFormFieldDef(
        val text: String = "",
        val min: Int = -1,
        val max: Int = -1,
        val title: String = "",
        val key: String = "",
        val stateKey: String = "",
        val description: String = "",
        val type: String = "",
        val isRequired: Boolean = false,
        val isEditable: Boolean = true,
        val allowAllStates: Boolean = false,
        val otherValueIsRequiredWhenSelected: Boolean = false,
        val choices: List<String> = emptyList(),
        val options: List<CustomFormFieldOptions> = emptyList(),
        val maxChoices: Int = -1,
        val minChoices: Int = -1,

        val primaryButtonLabel: String? = null,
        val secondaryButtonLabel: String? = null,
        val headerText: String? = null,
        val footerText: String? = null,
        val showTextInput: String? = null,
        val indentations: List<Int> = emptyList(),
        val capitalize: String? = null,
        val remotePath: String? = null,
        val remoteCustom: Boolean = false
) {



    /**
     * Derived from key, for example "income" gives "income_other".
     */
    val otherKey = key + "_other"

    /**
     * True only when showTextInput is non-blank and is one of the choices, for example choices
     * ["A", "Other"] with showTextInput "Other".
     */
    val hasOtherSelected: Boolean = showTextInput != null && !showTextInput.isBlank() && choices.contains(showTextInput)

    /**
     * Position of showTextInput in choices, or -1 when it is null, blank or not present; the
     * example above gives 1.
     */
    val otherIndex: Int = if (showTextInput != null && !showTextInput.isBlank()) choices.indexOf(showTextInput) else -1

    fun getChoicesArray(): Array<String> {
        // Non-empty options take precedence over choices. Options with a null label are dropped,
        // so the array can be shorter than options and its positions may not match them.
        return if (options.isNotEmpty()) options.map { it.label }.filterNotNull().toTypedArray() else choices.toTypedArray()
    }


    fun matchesType(t: String): Boolean {
        // Ignores case, so "TEXT" matches a field of type "text".
        return this.type.equals(t, true)
    }

    // Fields are identified by their key alone
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is CustomFormFieldDef) key == other.key else false
    }

    /**
     * Hashes key alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return key.hashCode()
    }

    companion object {

        /** A field from an order definition (app.mapper.toCustomerRecord); no description reads as empty. */
        operator fun invoke(
            title: String,
            description: String?,
            key: String,
            type: String,
            required: Boolean,
            min: Int = -1,
            max: Int = -1,
            allowAllStates: Boolean = false
        ) = CustomFormFieldDef(title = title, description = description.orEmpty(), key = key, type = type,
            isRequired = required, min = min, max = max, allowAllStates = allowAllStates)

        const val MAX_INDENT_DEPTH = 8
        /**
         * Absent numeric limits become 0 here, not the -1 constructor defaults, and editable
         * defaults to true. Some JSON keys are camelCase (allowAllStates, showTextInput,
         * otherRequiredWhenSelected) while the rest are snake_case. capitalize and remote_path go
         * through JSONObject.optString, so they are never null even when the key is absent.
         */
        val FROM_JSON: (JSONObject) -> CustomFormFieldDef = {
            CustomFormFieldDef(
                    text = it.optString("text"),
                    min = it.optIntValue("min", 0),
                    max = it.optIntValue("max", 0),
                    title = it.optString("title"),
                    key = it.optString("key"),
                    stateKey = it.optString("state_key"),
                    description = it.optString("description"),
                    type = it.optString("type"),
                    isRequired = it.optBooleanValue("required", false),
                    isEditable = it.optBooleanValue("editable", true),
                    allowAllStates = it.optBooleanValue("allowAllStates", false),
                    choices = it.optStringList("choices"),
                    options = it.optObjectList("options", CustomFormFieldOptions.FROM_JSON),
                    maxChoices = it.optIntValue("max_choices", 0),
                    minChoices = it.optIntValue("min_choices", 0),
                    primaryButtonLabel = it.optNonBlankString("primary_button_label"),
                    secondaryButtonLabel = it.optNonBlankString("secondary_button_label"),
                    headerText = it.optNonBlankString("header_text"),
                    footerText = it.optNonBlankString("footer_text"),
                    showTextInput = it.optNonBlankString("showTextInput"),
                    indentations = it.optIntList("indentations"),
                    otherValueIsRequiredWhenSelected = it.optBooleanValue("otherRequiredWhenSelected", false),
                    capitalize = it.optString("capitalize"),
                    remotePath = it.optString("remote_path"),
                    remoteCustom = it.optBooleanValue("remote_custom", false)
            )
        }
    }



}
