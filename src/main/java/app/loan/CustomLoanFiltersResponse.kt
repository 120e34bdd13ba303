/*
 * Holds separate custom filter sets for loans and for loan applications. It reads them from the
 * JSON keys "loans" and "loan_applications" and writes them back under the same keys in toMap.
 */
package app.loan

import app.json.jsonResponseConverter
import app.json2.optObject
import org.json.JSONObject

data class CustomLoanFiltersResponse(
    val loanFilters: CustomLoanFilterWrapper? = CustomLoanFilterWrapper(),
    private val loanAppFilters: CustomLoanFilterWrapper? = CustomLoanFilterWrapper()
) {
    /**
     * Selects the filter set that matches the list type. The when has no else branch, so every new
     * LoanListType value needs its own case here.
     */
    fun filtersFor(source: LoanListType): CustomLoanFilterWrapper? =
        when (source) {
            LoanListType.LOANS -> loanFilters
            LoanListType.LOAN_APPS -> loanAppFilters
        }

    fun toMap(): Map<String, Any?> = mapOf(
        "loan_applications" to loanAppFilters?.toMap(),
        "loans" to loanFilters?.toMap()
    )

    companion object {
        // Each key is parsed with the same CustomLoanFilterWrapper parser.
        val fromJsonFactory : (JSONObject) -> CustomLoanFiltersResponse = { json ->
            val parser = CustomLoanFilterWrapper.parser
            CustomLoanFiltersResponse(
                loanFilters = json.optObject("loans", parser),
                loanAppFilters = json.optObject("loan_applications", parser)
            )
        }

        val converter = jsonResponseConverter(fromJsonFactory)
    }
}
