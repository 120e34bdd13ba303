package app.fragments

import h6.o_2

/**
 * Per-item reader for lists: hands the item reader to CResponseReader through c.
 */
object CUnionReader : Function1<o_2.b_2, FullLoanFragment.BorrowerPair>  {
    override fun invoke(reader: o_2.b_2): FullLoanFragment.BorrowerPair
     = reader.c(CResponseReader)
}
