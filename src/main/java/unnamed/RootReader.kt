/*
 * Reads a GetRecentContactsQuery.AppUser from a ResponseReader by calling AppUser.map; holds no
 * state.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object RootReader : Function1<ResponseReader, GetRecentContactsQuery.AppUser> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.AppUser = GetRecentContactsQuery.AppUser.map(reader)
}
