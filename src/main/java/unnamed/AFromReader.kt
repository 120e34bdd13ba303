/*
 * Adapts App_users parsing into a plain function value by delegating the response reader straight
 * to App_users.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object AFromReader : (ResponseReader) -> AppUsersQuery.App_users {
  override fun invoke(reader: ResponseReader): AppUsersQuery.App_users  {
    return AppUsersQuery.App_users.invoke(reader)
  }
}
