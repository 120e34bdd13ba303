package app.fragments

import h6.o_2

/**
 * Per-item reader for lists: hands the item reader to FResponseReader through c.
 */
object FUnionReader : Function1<o_2.b_2, FullLoanFragment.LoanDetail>  {
    override fun invoke(reader: o_2.b_2): FullLoanFragment.LoanDetail
     = reader.c(FResponseReader)
}
