/*
 * Writes each LoanAppUserFragment.Loan element as an object through its marshaller. A null list
 * writes nothing, and a null element passes null.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object WriteFolders : Function2<List<LoanAppUserFragment.Loan?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    value: List<LoanAppUserFragment.Loan?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    value?.forEach({ listItemWriter.writeObject(it?.marshaller()) })
  }
}
