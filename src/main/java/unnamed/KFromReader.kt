/*
 * Turns Partner parsing into a function value that forwards the response reader to Partner.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object KFromReader : (ResponseReader) -> AppUsersQuery.Partner {
  override fun invoke(reader: ResponseReader): AppUsersQuery.Partner  {
    return AppUsersQuery.Partner.invoke(reader)
  }
}
