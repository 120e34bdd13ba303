package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one UserLoanApp element of a list through the element reader.
 */
internal object ReadAttachmentList :
    Function1<ResponseReader.ListItemReader, LoanAppUserFragment.UserLoanApp> {
  override fun invoke(reader: ResponseReader.ListItemReader): LoanAppUserFragment.UserLoanApp =
      reader.readObject { reader -> LoanAppUserFragment.UserLoanApp.read(reader) }
}
