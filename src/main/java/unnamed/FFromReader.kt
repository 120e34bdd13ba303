package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object FFromReader : (ResponseReader) -> AppUsersQuery.LoanBorrower {
  override fun invoke(reader: ResponseReader): AppUsersQuery.LoanBorrower  {
    return AppUsersQuery.LoanBorrower.map(reader)
  }
}
