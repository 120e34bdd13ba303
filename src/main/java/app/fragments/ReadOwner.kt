package app.fragments

/**
 * Exposes User.read as a function value to pass as a reader callback.
 */
internal object ReadOwner : Function1<h6.o_2, LoanAppUserFragment.User> {
  override fun invoke(reader: h6.o_2): LoanAppUserFragment.User =
      LoanAppUserFragment.User.read(reader)
}
