/*
 * Exposes Loan_borrower parsing as a function value by delegating the response reader to
 * Loan_borrower.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object FFromReader : (ResponseReader) -> AppUsersQuery.Loan_borrower {
  override fun invoke(reader: ResponseReader): AppUsersQuery.Loan_borrower  {
    return AppUsersQuery.Loan_borrower.invoke(reader)
  }
}
