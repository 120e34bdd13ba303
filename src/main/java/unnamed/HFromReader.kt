package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object HFromReader : (o_2) -> AppUsersQuery.LoanProperty {
  override fun invoke(reader: o_2): AppUsersQuery.LoanProperty  {
    return AppUsersQuery.LoanProperty.map(reader)
  }
}
