package app.fragments

import h6.o_2

/**
 * Singleton adapter exposing the fragment's reader as a plain function from o_2.
 */
object R1ResponseReader : Function1<o_2, LoanPropertyFragment>  {
    override fun invoke(reader: o_2): LoanPropertyFragment
     = LoanPropertyFragment.invoke(reader)
}
