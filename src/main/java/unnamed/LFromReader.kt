/*
 * Provides Servicer_profile parsing as a function value, forwarding each response reader straight
 * to Servicer_profile.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object LFromReader : (ResponseReader) -> AppUsersQuery.Servicer_profile {
  override fun invoke(reader: ResponseReader): AppUsersQuery.Servicer_profile  {
    return AppUsersQuery.Servicer_profile.invoke(reader)
  }
}
