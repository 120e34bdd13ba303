package app.fragments

import h6.o_2

/**
 * Singleton adapter exposing the fragment's reader as a plain function from o_2.
 */
object P1ResponseReader : Function1<o_2, LoanMilestoneFragment>  {
    override fun invoke(reader: o_2): LoanMilestoneFragment
     = LoanMilestoneFragment.invoke(reader)
}
