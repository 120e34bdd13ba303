/*
 * Wraps BottomSheetLoanFragment.ObLoan.map as a function object that turns a ResponseReader into
 * an ObLoan.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object PaymentReader : Function1<ResponseReader, BottomSheetLoanFragment.ObLoan> {
  override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.ObLoan =
      BottomSheetLoanFragment.ObLoan.map(reader)
}
