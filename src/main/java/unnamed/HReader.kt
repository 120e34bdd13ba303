package unnamed

import h6.o_2

/**
 * Lets the RemoveLoanPartner object be parsed wherever a reader function is expected.
 */
internal object HReader : (o_2) -> RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner {
  public override
      fun invoke(reader: o_2): RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner =
      RemoveLoanPartnerFromLoanMutation.RemoveLoanPartner.invoke(reader)
}
