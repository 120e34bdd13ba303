package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object WriteAttachments :
    Function2<List<LoanAppUserFragment.UserLoanApp?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    value: List<LoanAppUserFragment.UserLoanApp?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list writes no items; a null element passes a null marshaller through.
    value?.forEach({ listItemWriter.writeObject(it?.marshaller()) })
  }
}
