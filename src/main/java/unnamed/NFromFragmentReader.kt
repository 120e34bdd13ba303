package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object NFromReader : (ResponseReader) -> AppUsersQuery.UserLoanApp {
  override fun invoke(reader: ResponseReader): AppUsersQuery.UserLoanApp  {
    return AppUsersQuery.UserLoanApp.map(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object NFromFragmentReader : (ResponseReader.ListItemReader) -> AppUsersQuery.UserLoanApp {
  override fun invoke(reader: ResponseReader.ListItemReader): AppUsersQuery.UserLoanApp {
    return reader.readObject(NFromReader)}
}
