package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object NFromReader : (o_2) -> AppUsersQuery.UserLoanApp {
  override fun invoke(reader: o_2): AppUsersQuery.UserLoanApp  {
    return AppUsersQuery.UserLoanApp.map(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object NFromFragmentReader : (o_2.b_2) -> AppUsersQuery.UserLoanApp {
  override fun invoke(reader: o_2.b_2): AppUsersQuery.UserLoanApp {
    return reader.c(NFromReader)}
}
