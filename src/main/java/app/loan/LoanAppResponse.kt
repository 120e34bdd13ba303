package app.loan

import app.json.jsonResponseConverter
import app.json2.optObject
import app.loanform.LoanForm
import fm.f_2
import okhttp3.ResponseBody
import org.json.JSONObject

data class LoanAppResponse(
        val loanApp: LoanApp,
        val form: LoanForm) {
    companion object {
        /**
         * Missing sections never fail parsing: a missing app block becomes a loan app with an
         * empty guid and a missing form becomes an empty form.
         */
        private val JSON_PARSER = { json: JSONObject ->
            LoanAppResponse(
                    loanApp = optObject(json, "loan_app_info", LoanApp.jsonParser) ?:
                    LoanApp(
                            LoanReference(LoanEntityType.LOAN_APP, "")),
                    form = optObject(json, "loan_app_json", LoanForm.jsonParser) ?: LoanForm())
        }
        /**
         * Converts a response body to a LoanAppResponse using the parser above.
         */
        val responseConverter: f_2<ResponseBody, LoanAppResponse> = jsonResponseConverter(JSON_PARSER)
    }
}
