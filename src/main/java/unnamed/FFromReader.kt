package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object FFromReader : (o_2) -> AppUsersQuery.LoanBorrower {
  override fun invoke(reader: o_2): AppUsersQuery.LoanBorrower  {
    return AppUsersQuery.LoanBorrower.map(reader)
  }
}
