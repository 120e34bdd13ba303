/*
 * Groups local loans, remote loans and loan summaries from one JSON response. The public converter
 * passes each response object to AllLoansFromJson, which reads three arrays, each with its own
 * element parser.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optObjectList
import org.json.JSONObject

/**
 * Each list defaults to empty when no value is given.
 */
data class AllLoans(
        val loans: List<Loan.LocalLoan> = listOf(),
        val remoteLoans: List<Loan.RemoteLoan> = listOf(),
        val loansSummary: List<LoanDetail> = listOf()) {
    companion object {
        private val fromJson = AllLoansFromJson
        val converter = jsonResponseConverter(fromJson)
    }

    private object AllLoansFromJson : (JSONObject) -> AllLoans {
        override fun invoke(json: JSONObject): AllLoans = AllLoans(
                loans = json.optObjectList("loans", Loan.LocalLoan.parser),
                remoteLoans = json.optObjectList("remote_loans", Loan.RemoteLoan.parser),
                loansSummary = json.optObjectList("loans_summary", LoanDetail.parser)
        )
    }
}
