package app.fragments

import h6.o_2

/**
 * Per-item reader for lists: hands the item reader to GResponseReader through c.
 */
object GUnionReader : Function1<o_2.b_2, FullLoanFragment.LoanDocFolder>  {
    override fun invoke(reader: o_2.b_2): FullLoanFragment.LoanDocFolder
     = reader.c(GResponseReader)
}
