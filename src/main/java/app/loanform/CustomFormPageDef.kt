/*
 * Holds one form page's instructions, field names and an optional conditional field and value,
 * built from JSON by the companion parser.
 */
package app.loanform

import app.json2.optNonBlankString
import app.json2.optString
import app.json2.optStringList
import org.json.JSONObject

data class CustomFormPageDef(
		val conditionalField: String? = null,
    val conditionalValue: String? = null,
    val instructions: String,
    val fields: List<String>) {
    companion object {
        /**
         * The JSON key condition fills conditionalField, and either condition part can be null on
         * its own.
         */
        val parser: (JSONObject) -> CustomFormPageDef = {
            CustomFormPageDef(it.optNonBlankString("condition"),
                              it.optNonBlankString("conditionValue"),
                              it.optString("instructions"),
                              it.optStringList("fields"))
        }
    }
}
