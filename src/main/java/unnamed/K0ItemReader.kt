package unnamed

import app.fragments.LoanAgent
import h6.o_2

/**
 * Same delegation as K0Reader, kept as a separate object for list items.
 */
internal object K0ItemReader : (o_2) -> LoanAgent {
  public override fun invoke(reader: o_2): LoanAgent = LoanAgent.invoke(reader)
}
