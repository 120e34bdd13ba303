/*
 * Function object that maps a ResponseReader to GetRecentContactsQuery.PageInfo by delegating to
 * PageInfo.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object FieldReader : Function1<ResponseReader, GetRecentContactsQuery.PageInfo> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.PageInfo = GetRecentContactsQuery.PageInfo.map(reader)
}
