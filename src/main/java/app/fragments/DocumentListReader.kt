package app.fragments

import h6.o_2

/**
 * Reads one list element as a LoanDocFolder object via the nested DocumentReader.
 */
internal object DocumentListReader : Function1<o_2.b_2, BottomSheetLoanFragment.LoanDocFolder> {
  object DocumentReader : Function1<o_2, BottomSheetLoanFragment.LoanDocFolder> {
    override operator fun invoke(reader: o_2): BottomSheetLoanFragment.LoanDocFolder =
        BottomSheetLoanFragment.LoanDocFolder.MAPPER.map(reader)
  }

  /**
   * Each element is read as an object mapped by DocumentReader.
   */
  override operator fun invoke(reader: o_2.b_2): BottomSheetLoanFragment.LoanDocFolder =
      reader.c(DocumentListReader.DocumentReader)
}
