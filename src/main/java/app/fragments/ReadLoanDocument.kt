package app.fragments

/**
 * Exposes LoanPropertyFragment.read as a function value to pass as a reader callback.
 */
internal object ReadLoanDocument : Function1<h6.o_2, LoanPropertyFragment> {
  override fun invoke(reader: h6.o_2): LoanPropertyFragment =
      LoanPropertyFragment.read(reader)
}
