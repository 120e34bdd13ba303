package app.fragments

import h6.o_2

/**
 * Per-item reader for lists: hands the item reader to AResponseReader through c.
 */
object AUnionReader : Function1<o_2.b_2, FullLoanFragment.AllowableCustomFormRequest>  {
    override fun invoke(reader: o_2.b_2): FullLoanFragment.AllowableCustomFormRequest
     = reader.c(AResponseReader)
}
