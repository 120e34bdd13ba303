/*
 * Wraps LoanDetailsLoanTaskFragment.map as a function object that reads that fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotificationBadgeReader : (ResponseReader) -> LoanDetailsLoanTaskFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsLoanTaskFragment =
      LoanDetailsLoanTaskFragment.map(reader)
}
