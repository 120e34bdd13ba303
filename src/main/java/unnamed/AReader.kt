package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless function object delegating BuyerAgent parsing to its companion invoke.
 */
internal object AReader : (ResponseReader) -> RemoveLoanPartnerFromLoanMutation.BuyerAgent {
  public override
      fun invoke(reader: ResponseReader): RemoveLoanPartnerFromLoanMutation.BuyerAgent =
      RemoveLoanPartnerFromLoanMutation.BuyerAgent.invoke(reader)
}
