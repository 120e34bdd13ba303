package unnamed

import h6.o_2

/**
 * Stateless function object delegating Company parsing to its companion invoke.
 */
internal object DReader : (o_2) -> RemoveLoanPartnerFromLoanMutation.Company {
  public override fun invoke(reader: o_2): RemoveLoanPartnerFromLoanMutation.Company =
      RemoveLoanPartnerFromLoanMutation.Company.invoke(reader)
}
