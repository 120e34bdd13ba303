package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object HFromReader : (ResponseReader) -> AppUsersQuery.LoanProperty {
  override fun invoke(reader: ResponseReader): AppUsersQuery.LoanProperty  {
    return AppUsersQuery.LoanProperty.map(reader)
  }
}
