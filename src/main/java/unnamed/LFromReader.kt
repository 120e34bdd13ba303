package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object LFromReader : (o_2) -> AppUsersQuery.ServicerProfile {
  override fun invoke(reader: o_2): AppUsersQuery.ServicerProfile  {
    return AppUsersQuery.ServicerProfile.map(reader)
  }
}
