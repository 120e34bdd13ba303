/*
 * Exposes a local loan as a string-keyed map through asPlatformMap.
 */
package app.loan

internal object LoanToMapConverter : (Loan.LocalLoan) -> Map<String, Any?> {
  override fun invoke(loan: Loan.LocalLoan): Map<String, Any?> {
    return loan.asPlatformMap
  }
}
