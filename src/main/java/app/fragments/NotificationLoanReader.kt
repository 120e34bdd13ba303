package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader object that delegates parsing to LoanDetailsFragment's companion invoke.
 */
internal object NotificationLoanReader : (ResponseReader) -> LoanDetailsFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsFragment =
      LoanDetailsFragment.invoke(reader)
}
