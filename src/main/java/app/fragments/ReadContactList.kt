package app.fragments

/**
 * Reads one LoanMilestone element of a list through the element reader.
 */
internal object ReadContactList :
    Function1<h6.o_2.b_2, LoanAppUserFragment.LoanMilestone> {
  override fun invoke(reader: h6.o_2.b_2): LoanAppUserFragment.LoanMilestone =
      reader.c { reader -> LoanAppUserFragment.LoanMilestone.read(reader) }
}
