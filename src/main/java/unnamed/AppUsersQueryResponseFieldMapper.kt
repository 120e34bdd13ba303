/*
 * Builds AppUsersQuery.Data from a response reader for Apollo.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

// Maps the whole query response into its Data object.
@Suppress("NAME_SHADOWING")
class AppUsersQueryResponseFieldMapper : ResponseFieldMapper<AppUsersQuery.Data> {
  /**
   * All field mapping is delegated to AppUsersQuery.Data.map, so this class holds no parsing
   * logic.
   */
  override fun map(responseReader: ResponseReader): AppUsersQuery.Data {
    // Keeps no state, so one instance can be reused for any number of responses.
    return AppUsersQuery.Data.invoke(responseReader)
  }
}
