/*
 * A stateless adapter whose invoke forwards the nested reader to LoanBorrower.map and returns
 * whatever that builds.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Lets readObject build a LoanBorrower from its nested reader.
 */
internal object GetRecentContactsQueryEntryReader : Function1<ResponseReader, GetRecentContactsQuery.LoanBorrower> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.LoanBorrower = GetRecentContactsQuery.LoanBorrower.map(reader)
}
