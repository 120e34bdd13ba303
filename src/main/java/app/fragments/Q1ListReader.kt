package app.fragments

import h6.o_2

/**
 * Same body as Q1ResponseReader, kept as a separate object for list use.
 */
object Q1ListReader : Function1<o_2, LoanPartnerFragment>  {
    override fun invoke(reader: o_2): LoanPartnerFragment
      = LoanPartnerFragment.invoke(reader)
}
