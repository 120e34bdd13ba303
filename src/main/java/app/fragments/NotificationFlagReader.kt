/*
 * Wraps LoanDetailsGrantOrRevokeAccessFragment.map as a function object that reads that fragment
 * from any given ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NotificationFlagReader :
    (ResponseReader) -> LoanDetailsGrantOrRevokeAccessFragment {
  override fun invoke(reader: ResponseReader): LoanDetailsGrantOrRevokeAccessFragment =
      LoanDetailsGrantOrRevokeAccessFragment.map(reader)
}
