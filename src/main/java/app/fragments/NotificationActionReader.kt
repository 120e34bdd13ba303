/*
 * Wraps LoanDetailsDividerFragment.map as a function object that reads that fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotificationActionReader : (ResponseReader) -> LoanDetailsDividerFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsDividerFragment =
      LoanDetailsDividerFragment.map(reader)
}
