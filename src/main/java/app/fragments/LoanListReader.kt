package app.fragments

import h6.o_2

/**
 * Reads one list element as a BorrowerPair object via the nested LoanReader.
 */
internal object LoanListReader : Function1<o_2.b_2, BottomSheetLoanFragment.BorrowerPair> {
  object LoanReader : Function1<o_2, BottomSheetLoanFragment.BorrowerPair> {
    override operator fun invoke(reader: o_2): BottomSheetLoanFragment.BorrowerPair =
        BottomSheetLoanFragment.BorrowerPair.MAPPER.map(reader)
  }

  /**
   * Each element is read as an object mapped by LoanReader.
   */
  override operator fun invoke(reader: o_2.b_2): BottomSheetLoanFragment.BorrowerPair =
      reader.c(LoanListReader.LoanReader)
}
