package unnamed

import app.fragments.LoanAgent
import h6.o_2

/**
 * Stateless adapter that hands the reader straight to the LoanAgent companion factory.
 */
internal object K0Reader : (o_2) -> LoanAgent {
  public override fun invoke(reader: o_2): LoanAgent = LoanAgent.invoke(reader)
}
