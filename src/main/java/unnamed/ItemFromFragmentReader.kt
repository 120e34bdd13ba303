package unnamed

import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object ItemFromReader : (o_2) -> AppUsersQuery.Node {
  override fun invoke(reader: o_2): AppUsersQuery.Node  {
    return AppUsersQuery.Node.map(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object ItemFromFragmentReader : (o_2.b_2) -> AppUsersQuery.Node {
  override fun invoke(reader: o_2.b_2): AppUsersQuery.Node {
    return reader.c(ItemFromReader)}
}
