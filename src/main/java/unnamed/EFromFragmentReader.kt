package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object EFromReader : (o_2) -> AppUsersQuery.Loan {
  override fun invoke(reader: o_2): AppUsersQuery.Loan  {
    return AppUsersQuery.Loan.map(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object EFromFragmentReader : (o_2.b_2) -> AppUsersQuery.Loan {
  override fun invoke(reader: o_2.b_2): AppUsersQuery.Loan {
    return reader.c(EFromReader)}
}
