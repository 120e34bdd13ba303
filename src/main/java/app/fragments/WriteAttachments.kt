/*
 * Writes each User_loan_app element as an object through its marshaller. A null list writes
 * nothing, and a null element passes a null marshaller.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object WriteAttachments :
    Function2<List<LoanAppUserFragment.User_loan_app?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    value: List<LoanAppUserFragment.User_loan_app?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    value?.forEach({ listItemWriter.writeObject(it?.marshaller()) })
  }
}
