package app.fragments

import h6.o_2

/**
 * Reads one list element as a LoanMilestone object via the nested OfferReader.
 */
internal object OfferListReader : Function1<o_2.b_2, BottomSheetLoanFragment.LoanMilestone> {
  object OfferReader : Function1<o_2, BottomSheetLoanFragment.LoanMilestone> {
    override operator fun invoke(reader: o_2): BottomSheetLoanFragment.LoanMilestone =
        BottomSheetLoanFragment.LoanMilestone.MAPPER.map(reader)
  }

  /**
   * Each element is read as an object mapped by OfferReader.
   */
  override operator fun invoke(reader: o_2.b_2): BottomSheetLoanFragment.LoanMilestone =
      reader.c(OfferListReader.OfferReader)
}
