/*
 * Parses a response body holding a loan_apps array into LoanAppsResponse, reading each entry with
 * LoanApp.jsonParser, and exposes this parsing as a Retrofit converter.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optObjectList
import retrofit2.Converter
import okhttp3.ResponseBody
import org.json.JSONObject

data class LoanAppsResponse(
  val loanApps: List<LoanApp>
) {
  companion object {
    private val fromJson: JSONObject.() -> LoanAppsResponse = {
      LoanAppsResponse(
        loanApps = optObjectList("loan_apps", LoanApp.jsonParser)
      )
    }

    val responseConverter: Converter<ResponseBody, LoanAppsResponse> = jsonResponseConverter(fromJson)
  }
}
