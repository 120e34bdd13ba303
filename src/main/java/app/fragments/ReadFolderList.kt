package app.fragments

/**
 * Reads one Loan element of a list through the element reader.
 */
internal object ReadFolderList :
    Function1<h6.o_2.b_2, LoanAppUserFragment.Loan> {
  override fun invoke(reader: h6.o_2.b_2): LoanAppUserFragment.Loan =
      reader.c { reader -> LoanAppUserFragment.Loan.read(reader) }
}
