package app.fragments

import h6.o_2

/**
 * Adapts the AppraisalHistories mapper to a plain function for use as a reader callback.
 */
internal object ChildReader : Function1<o_2, BottomSheetLoanFragment.AppraisalHistories> {
  override operator fun invoke(reader: o_2): BottomSheetLoanFragment.AppraisalHistories =
      BottomSheetLoanFragment.AppraisalHistories.MAPPER.map(reader)
}
