/*
 * Builds the mortgage section of the DU findings display from three optional source fragments:
 * loan detail, analysis and property. FACTORY reads each source value, formats numbers as percents
 * or plain figures, and maps code strings to resource keys through the private lookup functions,
 * giving a KeyValueEntry or null for each field. The resulting DuMortgageInformation exposes only
 * the non-null entries, in a fixed order, through fields. A missing source, a missing value or an
 * unrecognized code drops just that one entry rather than failing the whole section.
 */
package app.du.mapping

import app.du.mapping.DuDetail.LabeledEntry
import fragments.AusFindingsType.Analysis
import fragments.AusFindingsType.Loan_detail as LoanDetail
import fragments.AusFindingsType.Property
import app.json2.formatted
import app.json2.formattedPercent

/**
 * Each property is either null, meaning the row is not shown, or an entry pairing a resource-key
 * label with an already formatted display string.
 */
data class DuMortgageInformation(
  val ltv: LabeledEntry.KeyValueEntry?,
  val housingExpenseRatio: LabeledEntry.KeyValueEntry?,
  val totalExpenseRatio: LabeledEntry.KeyValueEntry?,
  val combinedLoanAmount: LabeledEntry.KeyValueEntry?,
  val salesPrice: LabeledEntry.KeyValueEntry?,
  val propertyAppraisedValue: LabeledEntry.KeyValueEntry?,
  val monthsReserves: LabeledEntry.KeyValueEntry?,
  val amortizationTerm: LabeledEntry.KeyValueEntry?,
  val amortizationType: LabeledEntry.KeyValueEntry?,
  val interestRate: LabeledEntry.KeyValueEntry?,
  val loanType: LabeledEntry.KeyValueEntry?,
  val loanPurpose: LabeledEntry.KeyValueEntry?,
  val refiPurpose: LabeledEntry.KeyValueEntry?,
) {
  /**
   * Recomputed on each access. listOfNotNull keeps this declaration order and skips nulls, so if
   * only ltv and loanType are set, the list holds exactly those two entries with ltv first.
   */
  val fields: List<DuDetail> get() = listOfNotNull(
    ltv,
    housingExpenseRatio,
    totalExpenseRatio,
    combinedLoanAmount,
    salesPrice,
    propertyAppraisedValue,
    monthsReserves,
    amortizationTerm,
    amortizationType,
    interestRate,
    loanType,
    loanPurpose,
    refiPurpose,
  )

  companion object {
    /** The factory under the name the findings model calls it. */
    val factory get() = FACTORY

    val FACTORY: (
      LoanDetail?,
      Analysis?,
      Property?,
    ) -> DuMortgageInformation =
      { loanDetail, analysis, property ->
        DuMortgageInformation(
          analysis?.let { analysis ->
            analysis.ltv?.let { ltv ->
              analysis.cltv?.let { cltv ->
                LabeledEntry.KeyValueEntry("res:du.ltv_cltv_hcltv", "${ltv.toInt().formattedPercent} / ${cltv.toInt().formattedPercent}")
              }
            }
          },
          analysis?.housingExpenseRatio?.let { LabeledEntry.KeyValueEntry("res:du.housing_expense_ratio", it.toDouble().formattedPercent) },
          analysis?.totalExpenseRatio?.let { LabeledEntry.KeyValueEntry("res:du.total_expense_ratio", it.toDouble().formattedPercent) },
          loanDetail?.combinedLoanAmount?.let { LabeledEntry.KeyValueEntry("res:du.total_loan_amount", it.toDouble().formatted) },
          property?.salesPrice?.let { LabeledEntry.KeyValueEntry("res:du.sales_price", it.toDouble().formatted) },
          property?.propertyAppraisedValue?.let { LabeledEntry.KeyValueEntry("res:du.property_appraised_value", it.toDouble().formatted) },
          analysis?.reserveMonths?.let { LabeledEntry.KeyValueEntry("res:du.months_reserves", it.toInt().formatted) },
          loanDetail?.amortizationTerm?.let { LabeledEntry.KeyValueEntry("res:du.loan_term", it.toInt().formatted) },
          loanDetail?.amortizationType?.amortizationTypeResource()?.let { LabeledEntry.KeyValueEntry("res:du.amortization_type", it) },
          loanDetail?.interestRate?.let { LabeledEntry.KeyValueEntry("res:du.note_rate", it.toDouble().formattedPercent) },
          loanDetail?.loanTypeCode?.loanTypeResource()?.let { LabeledEntry.KeyValueEntry("res:du.loan_type", it) },
          loanDetail?.purposeofLoan?.loanPurposeResource()?.let { LabeledEntry.KeyValueEntry("res:du.loan_purpose", it) },
          loanDetail?.purposeofRefi?.refiPurposeResource()?.let { LabeledEntry.KeyValueEntry("res:du.refi_purpose", it) },
        )
      }

    // Maps an amortization type code to its resource key. Any unlisted code returns null, so the
    // amortization type entry is left out.
    private fun String.amortizationTypeResource(): String? =
      when (this) {
        "05" -> "res:du.amortization_type_05"
        "13" -> "res:du.amortization_type_13"
        "04" -> "res:du.amortization_type_04"
        "01" -> "res:du.amortization_type_01"
        "06" -> "res:du.amortization_type_06"
        else -> null
      }

    // Uses the same lookup pattern for the loan purpose code, and unlisted codes give null.
    private fun String.loanPurposeResource(): String? =
      when (this) {
        "13" -> "res:du.loan_purpose_13"
        "15" -> "res:du.loan_purpose_15"
        "16" -> "res:du.loan_purpose_16"
        "04" -> "res:du.loan_purpose_04"
        "05" -> "res:du.loan_purpose_05"
        else -> null
      }

    // Unlisted loan type codes yield null and the loan type entry is omitted.
    private fun String.loanTypeResource(): String? =
      when (this) {
        "01" -> "res:du.loan_type_01"
        "02" -> "res:du.loan_type_02"
        "04" -> "res:du.loan_type_04"
        "07" -> "res:du.loan_type_07"
        "03" -> "res:du.loan_type_03"
        else -> null
      }

    // Matching here is exact and case-sensitive, so a lowercase f1 does not match F1 and yields
    // null, which drops the refinance purpose entry.
    private fun String.refiPurposeResource(): String? =
      when (this) {
        "04" -> "res:du.refi_purpose_04"
        "11" -> "res:du.refi_purpose_11"
        "F1" -> "res:du.refi_purpose_f1"
        "13" -> "res:du.refi_purpose_13"
        "01" -> "res:du.refi_purpose_01"
        else -> null
      }
  }
}
