package app.fragments

import h6.o_2

/**
 * Reads one nested element; FUnionReader delegates to it per list item.
 */
object FResponseReader : Function1<o_2, FullLoanFragment.LoanDetail>  {
    override fun invoke(reader: o_2): FullLoanFragment.LoanDetail
     = FullLoanFragment.LoanDetail.invoke(reader)
}
