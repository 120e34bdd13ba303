package app.fragments

import h6.o_2

/**
 * Adapts the PartnerLoanTaskCount mapper to a plain function for use as a reader callback.
 */
internal object StatusReader : Function1<o_2, BottomSheetLoanFragment.PartnerLoanTaskCount> {
  override operator fun invoke(reader: o_2): BottomSheetLoanFragment.PartnerLoanTaskCount =
      BottomSheetLoanFragment.PartnerLoanTaskCount.MAPPER.map(reader)
}
