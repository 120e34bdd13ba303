/*
 * Reads a LoanPropertyFragment from a response reader by delegating to LoanPropertyFragment.map.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadLoanDocument : Function1<ResponseReader, LoanPropertyFragment> {
  override fun invoke(reader: ResponseReader): LoanPropertyFragment =
      LoanPropertyFragment.map(reader)
}
