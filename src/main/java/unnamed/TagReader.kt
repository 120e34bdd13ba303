/*
 * Forwards a ResponseReader to GetRecentContactsQuery.Prospect.map, giving a stateless function
 * object for Prospect parsing.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object TagReader : Function1<ResponseReader, GetRecentContactsQuery.Prospect> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.Prospect = GetRecentContactsQuery.Prospect.map(reader)
}
