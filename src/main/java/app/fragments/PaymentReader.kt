package app.fragments

import h6.o_2

/**
 * Adapts the ObLoan mapper to a plain function for use as a reader callback.
 */
internal object PaymentReader : Function1<o_2, BottomSheetLoanFragment.ObLoan> {
  override operator fun invoke(reader: o_2): BottomSheetLoanFragment.ObLoan =
      BottomSheetLoanFragment.ObLoan.MAPPER.map(reader)
}
