package app.fragments

/**
 * Exposes LoanMilestoneFragment.read as a function value to pass as a reader callback.
 */
internal object ReadLoanItem : Function1<h6.o_2, LoanMilestoneFragment> {
  override fun invoke(reader: h6.o_2): LoanMilestoneFragment =
      LoanMilestoneFragment.read(reader)
}
