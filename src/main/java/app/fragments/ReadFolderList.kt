/*
 * Reads one list element as an object and maps it to LoanAppUserFragment.Loan, for use as a
 * list-item callback.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadFolderList :
    Function1<ResponseReader.ListItemReader, LoanAppUserFragment.Loan> {
  override fun invoke(reader: ResponseReader.ListItemReader): LoanAppUserFragment.Loan =
      reader.readObject { reader -> LoanAppUserFragment.Loan.map(reader) }
}
