package unnamed

import h6.o_2

/**
 * Stateless function object delegating BuyerAgent parsing to its companion invoke.
 */
internal object AReader : (o_2) -> RemoveLoanPartnerFromLoanMutation.BuyerAgent {
  public override
      fun invoke(reader: o_2): RemoveLoanPartnerFromLoanMutation.BuyerAgent =
      RemoveLoanPartnerFromLoanMutation.BuyerAgent.invoke(reader)
}
