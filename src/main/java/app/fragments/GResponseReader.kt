package app.fragments

import h6.o_2

/**
 * Reads one nested element; GUnionReader delegates to it per list item.
 */
object GResponseReader : Function1<o_2, FullLoanFragment.LoanDocFolder>  {
    override fun invoke(reader: o_2): FullLoanFragment.LoanDocFolder
     = FullLoanFragment.LoanDocFolder.invoke(reader)
}
