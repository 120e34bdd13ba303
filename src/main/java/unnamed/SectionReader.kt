/*
 * Wraps GetRecentContactsQuery.RecentContacts.map as a stateless Function1 so it can be passed as
 * a reader function.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object SectionReader : Function1<ResponseReader, GetRecentContactsQuery.RecentContacts> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.RecentContacts = GetRecentContactsQuery.RecentContacts.map(reader)
}
