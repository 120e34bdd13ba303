package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object KFromReader : (o_2) -> AppUsersQuery.Partner {
  override fun invoke(reader: o_2): AppUsersQuery.Partner  {
    return AppUsersQuery.Partner.map(reader)
  }
}
