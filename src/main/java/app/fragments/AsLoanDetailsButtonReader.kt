/*
 * Wraps AsLoanDetailsButton.parse as a function object, so LoanDetailsButtonFragment.parse can
 * hand it to readFragment.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object AsLoanDetailsButtonReader : Function1<ResponseReader, LoanDetailsButtonFragment.AsLoanDetailsButton> {
  override fun invoke(reader: ResponseReader): LoanDetailsButtonFragment.AsLoanDetailsButton =
      LoanDetailsButtonFragment.AsLoanDetailsButton.parse(reader)
}
