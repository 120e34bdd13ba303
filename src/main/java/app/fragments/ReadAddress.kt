package app.fragments

/**
 * Exposes LoanProperty.read as a function value to pass as a reader callback.
 */
internal object ReadAddress : Function1<h6.o_2, LoanAppUserFragment.LoanProperty> {
  override fun invoke(reader: h6.o_2): LoanAppUserFragment.LoanProperty =
      LoanAppUserFragment.LoanProperty.read(reader)
}
