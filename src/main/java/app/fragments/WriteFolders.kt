package app.fragments

internal object WriteFolders : Function2<List<LoanAppUserFragment.Loan?>?, h6.p_2.b_2, Unit> {
  override fun invoke(
    value: List<LoanAppUserFragment.Loan?>?,
    listItemWriter: h6.p_2.b_2
  ) {
    // A null list writes no items; null elements stay null.
    value?.forEach({ listItemWriter.c(it?.marshaller()) })
  }
}
