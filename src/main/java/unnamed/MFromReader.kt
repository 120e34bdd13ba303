package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object MFromReader : (o_2) -> AppUsersQuery.User {
  override fun invoke(reader: o_2): AppUsersQuery.User  {
    return AppUsersQuery.User.map(reader)
  }
}
