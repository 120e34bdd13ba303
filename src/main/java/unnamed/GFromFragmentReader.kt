package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object GFromReader : (ResponseReader) -> AppUsersQuery.LoanMilestone {
  override fun invoke(reader: ResponseReader): AppUsersQuery.LoanMilestone  {
    return AppUsersQuery.LoanMilestone.map(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object GFromFragmentReader : (ResponseReader.ListItemReader) -> AppUsersQuery.LoanMilestone {
  override fun invoke(reader: ResponseReader.ListItemReader): AppUsersQuery.LoanMilestone {
    return reader.readObject(GFromReader)}
}
