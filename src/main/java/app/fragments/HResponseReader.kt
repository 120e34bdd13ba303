package app.fragments

import h6.o_2

/**
 * Reads one nested element; HUnionReader delegates to it per list item.
 */
object HResponseReader : Function1<o_2, FullLoanFragment.LoanMilestone>  {
    override fun invoke(reader: o_2): FullLoanFragment.LoanMilestone
     = FullLoanFragment.LoanMilestone.invoke(reader)
}
