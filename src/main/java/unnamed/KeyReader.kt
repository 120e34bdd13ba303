/*
 * Turns a ResponseReader into a GetRecentContactsQuery.ServicerProfile by forwarding to
 * ServicerProfile.map, as a reusable singleton function.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object KeyReader : Function1<ResponseReader, GetRecentContactsQuery.ServicerProfile> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.ServicerProfile = GetRecentContactsQuery.ServicerProfile.map(reader)
}
