package unnamed

import h6.o_2

/**
 * Parses one Partner object by delegating to the Partner companion factory.
 */
internal object GReader : (o_2) -> RemoveLoanPartnerFromLoanMutation.Partner {
  public override fun invoke(reader: o_2): RemoveLoanPartnerFromLoanMutation.Partner =
      RemoveLoanPartnerFromLoanMutation.Partner.invoke(reader)
}
