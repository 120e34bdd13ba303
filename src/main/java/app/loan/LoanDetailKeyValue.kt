/*
 * Describes one key/value row of a loan detail section, with a ValueType telling how the value is
 * meant to be shown or acted on. Rows come from JSON or from a LoanDetailSectionFragment. asMap
 * writes the type back as its key string, which fromKey maps back to the enum.
 */
package app.loan

import app.fragments.LoanDetailSectionFragment
import app.json2.optNonBlankString
import app.json2.optString
import org.json.JSONObject

data class LoanDetailKeyValue(
    val key: String? = null,
    val value: String? = null,
    val valueType: ValueType? = null,
    val guid: String? = null,
    val formType: String? = null
) {
    enum class ValueType(val key: String) {
        ADDRESS("address"),
        TEXT("text"),
        EMAIL("email"),
        PHONE("phone"),
        TIMESTAMP("timestamp"),
        VIEW_DOC_ACTION("view_doc_action"),
        FORM_REQUEST_ACTION("form_request_action"),
        FORM_COMPLETE_ACTION("form_complete_action"),
        ACTION_TEXT("action_text"),
        DESCRIPTION("description"),
        PARTNER_HAS_ACCESS("partner_has_access");

        companion object {
            /**
             * Searches the entries in order and returns null when no entry's key matches, so an
             * unknown type does not throw.
             */
            fun fromKey(key: String) = values().find { it.key == key }
        }
    }

    fun asMap() = mapOf(
        "key" to key,
        "value" to value,
        "value_type" to valueType?.key,
        "guid" to guid,
        "form_type" to formType
    )

    companion object {
        val fromJson: (JSONObject) -> LoanDetailKeyValue = {
            LoanDetailKeyValue(
                key = it.optNonBlankString("key"),
                value = it.optNonBlankString("value"),
                valueType = it.optString("value_type").let(ValueType.Companion::fromKey),
                guid = it.optNonBlankString("guid"),
                formType = it.optNonBlankString("form_type")
            )
        }

        // Fragment rows carry no guid or form_type, so both keep their null defaults. A null
        // value_type is passed to fromKey as an empty key.
        val fromForm: (LoanDetailSectionFragment) -> LoanDetailKeyValue = {
            LoanDetailKeyValue(
                key = it.key,
                value = it.value,
                valueType = (it.value_type ?: "").let(ValueType.Companion::fromKey)
            )
        }
    }
}
