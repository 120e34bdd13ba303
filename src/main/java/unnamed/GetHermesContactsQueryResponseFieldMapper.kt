/*
 * Maps a contacts query response by handing the root reader straight to Data's companion invoke,
 * leaving all field reading to Data.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point that turns a whole response into GetHermesContactsQuery.Data.
 */
class GetHermesContactsQueryResponseFieldMapper : ResponseFieldMapper<GetHermesContactsQuery.Data> {
  override fun map(responseReader: ResponseReader):GetHermesContactsQuery.Data {
    return GetHermesContactsQuery.Data.invoke(responseReader)
  }
}
