/*
 * Writes each Loan_milestone element as an object through its marshaller. A null list writes
 * nothing, and a null element passes a null marshaller.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object WriteDocumentList :
    Function2<List<LoanAppUserFragment.Loan_milestone?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    value: List<LoanAppUserFragment.Loan_milestone?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    value?.forEach({ listItemWriter.writeObject(it?.marshaller()) })
  }
}
