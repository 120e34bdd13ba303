/*
 * Holds one loan row's identifiers, borrower and BigDecimal amounts, plus a shared 16-entry
 * placeholder list used by MimeroPayroll.empty.
 */
package mimero.payroll

import java.math.BigDecimal

data class MimeroLoan(
  val loanNo: String,
  val loanId: String,
  val borrower: String,
  val loanAmount: BigDecimal,
  val bps: BigDecimal,
  val compensation: BigDecimal,
) {

  companion object {
    // Holds 16 null entries despite the non-null element type.
    @Suppress("UNCHECKED_CAST")
    private val PLACEHOLDER_LOANS: List<MimeroLoan> =
      arrayOfNulls<MimeroLoan>(16).toList() as List<MimeroLoan>

    /**
     * Every call returns the same list instance, and its elements are null, so callers must not
     * dereference them.
     */
    fun getPlaceholderLoans() = PLACEHOLDER_LOANS
  }
}
