/*
 * Function object that turns a ResponseReader into a Loan by delegating to Loan.map with the same
 * reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object FReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.Loan {
  public override fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.Loan =
      RemoveLoanPartnerFromLoanMutation.Loan.map(reader)
}
