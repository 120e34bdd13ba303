package app.fragments

/**
 * Exposes Partner.read as a function value to pass as a reader callback.
 */
internal object ReadLoan : Function1<h6.o_2, LoanAppUserFragment.Partner> {
  override fun invoke(reader: h6.o_2): LoanAppUserFragment.Partner =
      LoanAppUserFragment.Partner.read(reader)
}
