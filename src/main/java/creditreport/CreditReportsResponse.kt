/*
 * Wraps a list of credit reports read from the credit_reports array. Each element is parsed by
 * CreditReport.parser, and the list defaults to empty.
 */
package creditreport

import app.json.jsonResponseConverter
import app.json2.optObjectList
import org.json.JSONObject

/**
 * Object representing a collection of credit reports
 */
data class CreditReportsResponse(val creditReports: List<CreditReport> = emptyList()) {

    companion object {

        private val parser: (JSONObject) -> CreditReportsResponse = {
            CreditReportsResponse(it.optObjectList("credit_reports", CreditReport.parser))
        }

        val responseBodyConverter = jsonResponseConverter(parser)
    }
}
