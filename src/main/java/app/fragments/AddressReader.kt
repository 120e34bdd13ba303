package app.fragments

import h6.o_2

/**
 * Adapts the Borrower mapper to a plain function for use as a reader callback.
 */
internal object AddressReader : Function1<o_2, BottomSheetLoanFragment.Borrower> {
  override operator fun invoke(reader: o_2): BottomSheetLoanFragment.Borrower =
      BottomSheetLoanFragment.Borrower.MAPPER.map(reader)
}
