package app.fragments

/**
 * Exposes ServicerProfile.read as a function value to pass as a reader callback.
 */
internal object ReadItem : Function1<h6.o_2, LoanAppUserFragment.ServicerProfile> {
  override fun invoke(reader: h6.o_2): LoanAppUserFragment.ServicerProfile =
      LoanAppUserFragment.ServicerProfile.read(reader)
}
