/*
 * Wraps LoanDetailsHeaderFragment.fromReader as a function object that reads that fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotificationSenderReader : (ResponseReader) -> LoanDetailsHeaderFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsHeaderFragment =
      LoanDetailsHeaderFragment.fromReader(reader)
}
