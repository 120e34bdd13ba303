/*
 * Function object that builds a RemoveLoanPartnerFromLoanMutation.Buyer_agent from a
 * ResponseReader by handing the reader to Buyer_agent.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object AReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.Buyer_agent {
  public override
      fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.Buyer_agent =
      RemoveLoanPartnerFromLoanMutation.Buyer_agent.map(reader)
}
