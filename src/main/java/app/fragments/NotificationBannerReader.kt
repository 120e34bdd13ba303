/*
 * Wraps LoanDetailsLoanProgressFragment.invoke as a function object that reads that fragment from
 * a ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotificationBannerReader : (ResponseReader) -> LoanDetailsLoanProgressFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsLoanProgressFragment =
      LoanDetailsLoanProgressFragment.invoke(reader)
}
