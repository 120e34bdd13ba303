package unnamed

import h6.o_2

/**
 * Stateless function object delegating SellerAgent parsing to its companion invoke.
 */
internal object IReader : (o_2) -> RemoveLoanPartnerFromLoanMutation.SellerAgent {
  public override
      fun invoke(reader: o_2): RemoveLoanPartnerFromLoanMutation.SellerAgent =
      RemoveLoanPartnerFromLoanMutation.SellerAgent.invoke(reader)
}
