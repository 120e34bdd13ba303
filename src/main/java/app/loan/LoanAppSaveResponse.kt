/*
 * Holds the status string that a loan application save returns, parsed from JSON by a private
 * lambda.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optString
import org.json.JSONObject

data class LoanAppSaveResponse(val status: String) {
    companion object {
        private val parser: (JSONObject) -> LoanAppSaveResponse = { json ->
            LoanAppSaveResponse(
                status = json.optString("status")
            )
        }

        /**
         * Public entry point that wraps that parser.
         */
        val responseConverter = jsonResponseConverter(parser)
    }
}
