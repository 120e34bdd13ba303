/*
 * Pairs a loan list with its summary; empty uses null placeholder loans and null totals, while
 * zero uses no loans and zero totals.
 */
package mimero.payroll

data class MimeroPayroll(
  val loans: List<MimeroLoan>,
  val payrollSummary: MimeroPayrollSummary,
) {

  companion object {
    val empty: MimeroPayroll =
      MimeroPayroll(MimeroLoan.getPlaceholderLoans(), MimeroPayrollSummary.empty)
    val zero: MimeroPayroll =
      MimeroPayroll(listOf(), MimeroPayrollSummary.zero)
  }
}
