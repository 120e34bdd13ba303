package app.fragments

import h6.o_2

/**
 * Adapts the AppUser mapper to a plain function for use as a reader callback.
 */
internal object NodeReader : Function1<o_2, BottomSheetLoanFragment.AppUser> {
  override operator fun invoke(reader: o_2): BottomSheetLoanFragment.AppUser =
      BottomSheetLoanFragment.AppUser.MAPPER.map(reader)
}
