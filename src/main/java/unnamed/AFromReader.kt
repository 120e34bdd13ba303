package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object AFromReader : (ResponseReader) -> AppUsersQuery.AppUsers {
  override fun invoke(reader: ResponseReader): AppUsersQuery.AppUsers  {
    return AppUsersQuery.AppUsers.map(reader)
  }
}
