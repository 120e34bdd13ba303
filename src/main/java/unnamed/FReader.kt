package unnamed

import h6.o_2

/**
 * Stateless function object delegating Loan parsing to the Loan companion factory.
 */
internal object FReader : (o_2) -> RemoveLoanPartnerFromLoanMutation.Loan {
  public override fun invoke(reader: o_2): RemoveLoanPartnerFromLoanMutation.Loan =
      RemoveLoanPartnerFromLoanMutation.Loan.invoke(reader)
}
