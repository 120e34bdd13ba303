package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Lets readObject build a LoanBorrower from its nested reader.
 */
internal object EntryReader : Function1<ResponseReader, GetRecentContactsQuery.LoanBorrower> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.LoanBorrower = GetRecentContactsQuery.LoanBorrower(reader)
}
