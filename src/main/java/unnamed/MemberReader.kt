/*
 * Singleton function that parses GetRecentContactsQuery.UserLoanApp from a ResponseReader,
 * delegating all work to UserLoanApp.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object MemberReader : Function1<ResponseReader, GetRecentContactsQuery.UserLoanApp> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.UserLoanApp = GetRecentContactsQuery.UserLoanApp.map(reader)
}
