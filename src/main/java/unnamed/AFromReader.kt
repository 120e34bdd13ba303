package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object AFromReader : (o_2) -> AppUsersQuery.AppUsers {
  override fun invoke(reader: o_2): AppUsersQuery.AppUsers  {
    return AppUsersQuery.AppUsers.map(reader)
  }
}
