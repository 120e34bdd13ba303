/*
 * Wraps LoanDetailsRequestInfoFragment.invoke as a function object that reads that fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotificationTimerReader : (ResponseReader) -> LoanDetailsRequestInfoFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsRequestInfoFragment =
      LoanDetailsRequestInfoFragment.invoke(reader)
}
