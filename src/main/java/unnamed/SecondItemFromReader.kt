package unnamed

import h6.o_2

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object SecondItemFromReader : (o_2) -> AppUsersQuery.PageInfo {
  override fun invoke(reader: o_2): AppUsersQuery.PageInfo  {
    return AppUsersQuery.PageInfo.map(reader)
  }
}
