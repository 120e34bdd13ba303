/*
 * Builds a DUSummary of short display strings from a findings summary fragment. The factory parses
 * the recommendation the same way the full finding does and maps the loan type code to a name. It
 * formats amounts and ratios through DimensionUtils.
 */
package app.du.mapping

import app.fragments.AusFindingsSummaryType as AusFindingsSummary
import app.json2.DateFormats
import app.json2.DimensionUtils

sealed class DuSummaryModel {

    /**
     * Every field is optional. A value stays null when its source is missing, or when the
     * loanDetail or analysis block that holds it is missing.
     */
    data class DUSummary(
        val ausId: String? = null,
        val recommendation: DuDetail.Recommendation? = null,
        val submissionDate: String? = null,
        val loanType: String? = null,
        val loanAmount: String? = null,
        val ltv: String? = null,
        val noteRate: String? = null,
        val housingExpense: String? = null,
        val dti: String? = null,
    ) : DuSummaryModel() {

        companion object {

            /**
             * Each ratio and the note rate are formatted as percents, while the combined loan
             * amount is formatted as currency.
             */
            val factory = { summary: AusFindingsSummary ->
                val ausId = summary.ausIdentifier
                val recommendation = DuDetail.Recommendation.parse(summary.recommendation)
                val submissionDate = "Submission date: ${summary.submissionDate?.let {
                    DateFormats.formatLongDate(it)
                }}"
                val loanType = loanTypeFromCode(summary.loanDetail?.loanTypeCode)
                val loanAmount = summary.loanDetail?.combinedLoanAmount?.let { a -> DimensionUtils.formatCurrency(a) }
                val ltv = summary.analysis?.ltv?.let { l -> DimensionUtils.formatPercent(l) }
                val noteRate = summary.loanDetail?.interestRate?.let { r -> DimensionUtils.formatPercent(r) }
                val housingExpense = summary.analysis?.housingExpenseRatio?.let { r -> DimensionUtils.formatPercent(r) }
                val dti = summary.analysis?.totalExpenseRatio?.let { r -> DimensionUtils.formatPercent(r) }
                DUSummary(
                    ausId, recommendation, submissionDate, loanType,
                    loanAmount, ltv, noteRate, housingExpense, dti,
                )
            }

            /**
             * Maps the listed codes to display names, so "02" gives "Veterans Administration". Any
             * other code, or null, gives null.
             */
            private fun loanTypeFromCode(code: String?) : String? {
                return when(code) {
                    "01" -> "Conventional"
                    "02" -> "Veterans Administration"
                    "03" -> "Federal Housing Administration"
                    "04" -> "USDA / Rural Housing Service"
                    "07" -> "Other Real Estate Loan, Other"
                    else -> null
                }
            }
        }

    }

}
