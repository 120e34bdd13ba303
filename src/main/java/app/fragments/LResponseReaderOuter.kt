package app.fragments

import h6.o_2

/**
 * Named Outer to avoid clashing with LResponseReader in the same package.
 */
object LResponseReaderOuter : Function1<o_2, FullLoanFragment.SellerAgent>  {
    override fun invoke(reader: o_2): FullLoanFragment.SellerAgent
     = FullLoanFragment.SellerAgent.invoke(reader)
}
