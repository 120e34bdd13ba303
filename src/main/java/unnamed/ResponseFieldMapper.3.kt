package unnamed

import h6.m_2
import h6.o_2

// Maps the whole query response into its Data object.
@Suppress("NAME_SHADOWING")
class ResponseFieldMapper : m_2<AppUsersQuery.Data> {
  /**
   * All field mapping is delegated to AppUsersQuery.Data.map, so this class holds no parsing
   * logic.
   */
  override fun a(responseReader: o_2): AppUsersQuery.Data {
    return AppUsersQuery.Data.map(responseReader)
  }
}
