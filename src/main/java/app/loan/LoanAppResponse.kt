/*
 * Parses a loan application response, reading "loan_app_info" into a LoanApp and "loan_app_json"
 * into a LoanForm. When either key is missing, a LoanApp with a LOAN_APP reference or a default
 * LoanForm is used instead, so neither field is ever null.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optObject
import app.loanform.LoanForm
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject

data class LoanAppResponse(
        val loanApp: LoanApp,
        val form: LoanForm) {
    companion object {
        private val JSON_PARSER = { json: JSONObject ->
            LoanAppResponse(
                    loanApp = json.optObject("loan_app_info", LoanApp.jsonParser) ?:
                    LoanApp(
                            LoanReference(LoanEntityType.LOAN_APP, "")),
                    form = json.optObject("loan_app_json", LoanForm.FROM_JSON) ?: LoanForm())
        }
        val responseConverter: Converter<ResponseBody, LoanAppResponse> = jsonResponseConverter(JSON_PARSER)
    }
}
