/*
 * Wraps BottomSheetLoanFragment.AppraisalHistories.map as a function object, so a ResponseReader
 * can be handed over to build AppraisalHistories.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChildReader : Function1<ResponseReader, BottomSheetLoanFragment.AppraisalHistories> {
  override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.AppraisalHistories =
      BottomSheetLoanFragment.AppraisalHistories.map(reader)
}
