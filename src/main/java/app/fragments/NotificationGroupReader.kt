/*
 * Wraps LoanDetailsUploadButtonsFragment.map as a function object that reads that fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotificationGroupReader : (ResponseReader) -> LoanDetailsUploadButtonsFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsUploadButtonsFragment =
      LoanDetailsUploadButtonsFragment.map(reader)
}
