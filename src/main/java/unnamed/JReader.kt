package unnamed

import h6.o_2

/**
 * Stateless function object delegating User parsing to the User companion factory.
 */
internal object JReader : (o_2) -> RemoveLoanPartnerFromLoanMutation.User {
  public override fun invoke(reader: o_2): RemoveLoanPartnerFromLoanMutation.User =
      RemoveLoanPartnerFromLoanMutation.User.invoke(reader)
}
