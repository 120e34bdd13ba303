package app.fragments

import h6.o_2

/**
 * Singleton adapter exposing the fragment's reader as a plain function from o_2.
 */
object NResponseReader : Function1<o_2, LoanBorrowerFragment2>  {
    override fun invoke(reader: o_2): LoanBorrowerFragment2
     = LoanBorrowerFragment2.invoke(reader)
}
