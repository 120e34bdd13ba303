/*
 * Wraps LoanDetailsKeyValuesFragment.invoke as a function object that reads that fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotificationLinkReader : (ResponseReader) -> LoanDetailsKeyValuesFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsKeyValuesFragment =
      LoanDetailsKeyValuesFragment.invoke(reader)
}
