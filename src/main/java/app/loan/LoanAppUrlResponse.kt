/*
 * Carries a URL and an include-header flag for a loan application, parsed from JSON with
 * include_header defaulting to false.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optBoolean
import app.json2.optString
import org.json.JSONObject

/**
 * The defaults let an instance exist without any JSON.
 */
data class LoanAppUrlResponse(val url: String = "", val includeHeader: Boolean = false) {
    companion object {
        private val parser: (JSONObject) -> LoanAppUrlResponse = { json ->
            LoanAppUrlResponse(
                url = json.optString("url"),
                includeHeader = json.optBoolean("include_header", false)
            )
        }

        val responseConverter = jsonResponseConverter(parser)
    }
}
