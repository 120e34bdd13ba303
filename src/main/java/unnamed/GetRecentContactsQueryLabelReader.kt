/*
 * A stateless adapter whose invoke forwards the nested reader to User.map and returns the User
 * that it builds.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Lets readObject build a User from its nested reader.
 */
internal object GetRecentContactsQueryLabelReader : Function1<ResponseReader, GetRecentContactsQuery.User> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.User = GetRecentContactsQuery.User.map(reader)
}
