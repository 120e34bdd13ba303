/*
 * Exposes PageInfo parsing as a function value by delegating each response reader to
 * PageInfo.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object SecondItemFromReader : (ResponseReader) -> AppUsersQuery.PageInfo {
  override fun invoke(reader: ResponseReader): AppUsersQuery.PageInfo  {
    return AppUsersQuery.PageInfo.invoke(reader)
  }
}
