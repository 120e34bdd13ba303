/*
 * Apollo calls map with the root reader of a GetRecentContactsQuery response. Data.map does all
 * the field reading, so this class adds no logic of its own.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point Apollo uses to turn the response root into GetRecentContactsQuery.Data.
 */
class GetRecentContactsQueryResponseParser : ResponseFieldMapper<GetRecentContactsQuery.Data> {
  override fun map(responseReader: ResponseReader): GetRecentContactsQuery.Data = GetRecentContactsQuery.Data.map(responseReader)
}
