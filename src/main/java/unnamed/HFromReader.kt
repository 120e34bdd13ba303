/*
 * Wraps Loan_property parsing as a function value, passing each response reader to
 * Loan_property.invoke unchanged.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object HFromReader : (ResponseReader) -> AppUsersQuery.Loan_property {
  override fun invoke(reader: ResponseReader): AppUsersQuery.Loan_property  {
    return AppUsersQuery.Loan_property.invoke(reader)
  }
}
