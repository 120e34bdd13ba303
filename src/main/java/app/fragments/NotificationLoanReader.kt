package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader object that delegates parsing to LoanDetailsFragment2.map.
 */
internal object NotificationLoanReader : (ResponseReader) -> LoanDetailsFragment2 {
  override fun invoke(reader: ResponseReader): LoanDetailsFragment2 =
      LoanDetailsFragment2.map(reader)
}
