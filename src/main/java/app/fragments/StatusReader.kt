/*
 * Wraps BottomSheetLoanFragment.PartnerLoanTaskCount.map as a function object that turns a
 * ResponseReader into a PartnerLoanTaskCount.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object StatusReader : Function1<ResponseReader, BottomSheetLoanFragment.PartnerLoanTaskCount> {
  override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.PartnerLoanTaskCount =
      BottomSheetLoanFragment.PartnerLoanTaskCount.map(reader)
}
