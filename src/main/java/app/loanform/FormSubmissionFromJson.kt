/*
 * Builds a LoanForm from one JSON object: its name, phases parsed from the structure array, field
 * definitions, the values object, the whole source object and an error string.
 */
package app.loanform

import app.json2.optJsonArrayOrEmpty
import app.json2.optJsonObjectOrEmpty
import app.json2.optObjectList
import app.json2.optString as optStringValue

import org.json.JSONObject

object FormSubmissionFromJson : (JSONObject) -> LoanForm {

    /**
     * Returns this object itself, so callers can pass it as a plain function.
     */
    val FROM_JSON: (JSONObject) -> LoanForm get() = this

    override fun invoke(jsonObject: JSONObject): LoanForm {
        return LoanForm(
            jsonObject.optString("name"),
            LoanForm.parsePhases(jsonObject.optJsonArrayOrEmpty("structure")),
            jsonObject.optObjectList("fields", CustomFormFieldDef.FROM_JSON),
            jsonObject.optJsonObjectOrEmpty("values"),
            jsonObject,
            jsonObject.optString("error")
        )
    }
}
