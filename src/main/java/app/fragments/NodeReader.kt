/*
 * Wraps BottomSheetLoanFragment.AppUser.map as a function object that turns a ResponseReader into
 * an AppUser.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeReader : Function1<ResponseReader, BottomSheetLoanFragment.AppUser> {
  override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.AppUser =
      BottomSheetLoanFragment.AppUser.map(reader)
}
