package app.fragments

import h6.o_2

/**
 * Singleton adapter exposing the nested type's reader as a plain function from o_2.
 */
object MResponseReader : Function1<o_2, FullLoanFragment.ServicerProfile>  {
    override fun invoke(reader: o_2): FullLoanFragment.ServicerProfile
     = FullLoanFragment.ServicerProfile.invoke(reader)
}
