package app.loanform

import org.json.JSONObject

object FormSubmissionToJson : (LoanForm) -> JSONObject {

    /**
     * Output JSON is produced entirely by the form itself.
     */
    override fun invoke(p0: LoanForm): JSONObject {
        return p0.generateOutputJSON()
    }

}
