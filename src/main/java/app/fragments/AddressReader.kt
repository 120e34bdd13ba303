/*
 * Wraps BottomSheetLoanFragment.Borrower.map as a function object that turns a ResponseReader into
 * a Borrower.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object AddressReader : Function1<ResponseReader, BottomSheetLoanFragment.Borrower> {
  override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.Borrower =
      BottomSheetLoanFragment.Borrower.map(reader)
}
