package app.loanform

import json.optJsonArrayOrEmpty
import json.optJsonObjectOrEmpty
import json.optObjectList
import json.optStringValue

import org.json.JSONObject

object FormSubmissionFromJson : (JSONObject) -> LoanForm {

    override fun invoke(jsonObject: JSONObject): LoanForm {
        // The whole source object is passed along as well as the parsed parts; absent arrays and
        // objects become empty rather than null.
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
