package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object GFromReader : (o_2) -> AppUsersQuery.LoanMilestone {
  override fun invoke(reader: o_2): AppUsersQuery.LoanMilestone  {
    return AppUsersQuery.LoanMilestone.map(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object GFromFragmentReader : (o_2.b_2) -> AppUsersQuery.LoanMilestone {
  override fun invoke(reader: o_2.b_2): AppUsersQuery.LoanMilestone {
    return reader.c(GFromReader)}
}
