/*
 * Serializes a LoanForm through its own toJson; TO_JSON exposes this object as a function.
 */
package app.loanform

import org.json.JSONObject

object FormSubmissionToJson : (LoanForm) -> JSONObject {

    val TO_JSON: (LoanForm) -> JSONObject get() = this

    override fun invoke(form: LoanForm): JSONObject {
        return form.toJson()
    }

}
