package app.fragments

import h6.o_2

/**
 * Takes o_2 directly, not o_2.b_2, so it reads a single object rather than a list item.
 */
object DUnionReader : Function1<o_2, FullLoanFragment.BuyerAgent>  {
    override fun invoke(reader: o_2): FullLoanFragment.BuyerAgent
     = FullLoanFragment.BuyerAgent.invoke(reader)
}
