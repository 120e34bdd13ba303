package app.fragments

import h6.o_2

/**
 * Singleton adapter exposing the fragment's reader as a plain function from o_2.
 */
object U1ResponseReader : Function1<o_2, OBLoanFragment>  {
    override fun invoke(reader: o_2): OBLoanFragment
     = OBLoanFragment.invoke(reader)
}
