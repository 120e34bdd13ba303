package app.fragments

import h6.o_2

/**
 * Singleton adapter exposing the nested type's reader as a plain function from o_2.
 */
object KResponseReader : Function1<o_2, FullLoanFragment.PartnerLoanTaskCount>  {
    override fun invoke(reader: o_2): FullLoanFragment.PartnerLoanTaskCount
     = FullLoanFragment.PartnerLoanTaskCount.invoke(reader)
}
