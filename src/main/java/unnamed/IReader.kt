/*
 * Builds a Seller_agent from a ResponseReader by delegating to Seller_agent.map, for use wherever
 * a reader-to-Seller_agent function is expected.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object IReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.Seller_agent {
  public override
      fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.Seller_agent =
      RemoveLoanPartnerFromLoanMutation.Seller_agent.map(reader)
}
