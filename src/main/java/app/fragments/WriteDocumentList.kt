package app.fragments

internal object WriteDocumentList :
    Function2<List<LoanAppUserFragment.LoanMilestone?>?, h6.p_2.b_2, Unit> {
  override fun invoke(
    value: List<LoanAppUserFragment.LoanMilestone?>?,
    listItemWriter: h6.p_2.b_2
  ) {
    // A null list writes no items; a null element passes a null marshaller through.
    value?.forEach({ listItemWriter.c(it?.marshaller()) })
  }
}
