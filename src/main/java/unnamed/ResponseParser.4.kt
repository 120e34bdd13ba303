package unnamed

import h6.m_2
import h6.o_2

/**
 * Entry point that turns the whole response into this mutation's Data.
 */
public class ResponseParser : m_2<RemoveLoanPartnerFromLoanMutation.Data> {
  public override fun a(responseReader: o_2): RemoveLoanPartnerFromLoanMutation.Data =
      RemoveLoanPartnerFromLoanMutation.Data.invoke(responseReader)
}
