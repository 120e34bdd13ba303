/*
 * Reads one list element as an object and maps it to LoanAppUserFragment.User_loan_app, for use as
 * a list-item callback.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadAttachmentList :
    Function1<ResponseReader.ListItemReader, LoanAppUserFragment.User_loan_app> {
  override fun invoke(reader: ResponseReader.ListItemReader): LoanAppUserFragment.User_loan_app =
      reader.readObject { reader -> LoanAppUserFragment.User_loan_app.map(reader) }
}
