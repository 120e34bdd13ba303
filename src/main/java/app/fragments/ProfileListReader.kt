package app.fragments

import h6.o_2

/**
 * Reads one list element as an Appraisal object via the nested ProfileReader.
 */
internal object ProfileListReader : Function1<o_2.b_2, BottomSheetLoanFragment.Appraisal> {
  object ProfileReader : Function1<o_2, BottomSheetLoanFragment.Appraisal> {
    override operator fun invoke(reader: o_2): BottomSheetLoanFragment.Appraisal =
        BottomSheetLoanFragment.Appraisal.MAPPER.map(reader)
  }

  /**
   * Each element is read as an object mapped by ProfileReader.
   */
  override operator fun invoke(reader: o_2.b_2): BottomSheetLoanFragment.Appraisal =
      reader.c(ProfileListReader.ProfileReader)
}
