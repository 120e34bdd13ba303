package app.fragments

import h6.o_2

/**
 * Reads one nested element; CUnionReader delegates to it per list item.
 */
object CResponseReader : Function1<o_2, FullLoanFragment.BorrowerPair>  {
    override fun invoke(reader: o_2): FullLoanFragment.BorrowerPair
     = FullLoanFragment.BorrowerPair.invoke(reader)
}
