/*
 * Exposes User parsing as a function value that hands the response reader to User.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object MFromReader : (ResponseReader) -> AppUsersQuery.User {
  override fun invoke(reader: ResponseReader): AppUsersQuery.User  {
    return AppUsersQuery.User.invoke(reader)
  }
}
