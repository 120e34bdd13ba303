package app.fragments

/**
 * Exposes LoanBorrower.read as a function value so it can be passed wherever a reader callback is
 * expected.
 */
internal object ReadDocument : Function1<h6.o_2, LoanAppUserFragment.LoanBorrower> {
  override fun invoke(reader: h6.o_2): LoanAppUserFragment.LoanBorrower =
      LoanAppUserFragment.LoanBorrower.read(reader)
}
