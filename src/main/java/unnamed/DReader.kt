/*
 * Passes a ResponseReader straight to Company.map, so it can be used wherever a reader-to-Company
 * function is expected.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object DReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.Company {
  public override fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.Company =
      RemoveLoanPartnerFromLoanMutation.Company.map(reader)
}
