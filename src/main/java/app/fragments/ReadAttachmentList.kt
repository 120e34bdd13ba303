package app.fragments

/**
 * Reads one UserLoanApp element of a list through the element reader.
 */
internal object ReadAttachmentList :
    Function1<h6.o_2.b_2, LoanAppUserFragment.UserLoanApp> {
  override fun invoke(reader: h6.o_2.b_2): LoanAppUserFragment.UserLoanApp =
      reader.c { reader -> LoanAppUserFragment.UserLoanApp.read(reader) }
}
