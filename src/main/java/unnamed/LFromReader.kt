package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object LFromReader : (ResponseReader) -> AppUsersQuery.ServicerProfile {
  override fun invoke(reader: ResponseReader): AppUsersQuery.ServicerProfile  {
    return AppUsersQuery.ServicerProfile.map(reader)
  }
}
