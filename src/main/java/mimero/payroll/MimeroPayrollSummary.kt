/*
 * Holds payroll totals; empty leaves both unknown as null, while zero sets both to BigDecimal
 * zero.
 */
package mimero.payroll

import java.math.BigDecimal

data class MimeroPayrollSummary(
  val totalLoanAmount: BigDecimal?,
  val totalCompensation: BigDecimal?,
) {

  companion object {
    val empty: MimeroPayrollSummary = MimeroPayrollSummary(null, null)
    val zero: MimeroPayrollSummary =
      MimeroPayrollSummary(BigDecimal(0), BigDecimal(0))
  }
}
