package app.fragments

import h6.o_2

/**
 * Per-item reader for lists: hands the item reader to HResponseReader through c.
 */
object HUnionReader : Function1<o_2.b_2, FullLoanFragment.LoanMilestone>  {
    override fun invoke(reader: o_2.b_2): FullLoanFragment.LoanMilestone
     = reader.c(HResponseReader)
}
