package app.fragments

import h6.o_2

/**
 * Singleton adapter exposing the fragment's reader as a plain function from o_2.
 */
object M1ResponseReader : Function1<o_2, LoanDocFolderFragment>  {
    override fun invoke(reader: o_2): LoanDocFolderFragment
     = LoanDocFolderFragment.invoke(reader)
}
