package app.fragments

import h6.o_2

/**
 * Same target as Q1ListReader; either can be passed where a reader for this fragment is needed.
 */
object Q1ResponseReader : Function1<o_2, LoanPartnerFragment>  {
    override fun invoke(reader: o_2): LoanPartnerFragment  
    = LoanPartnerFragment.invoke(reader)
}
