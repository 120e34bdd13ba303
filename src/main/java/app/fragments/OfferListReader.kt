/*
 * Reads one element of a list of LoanMilestone objects in two steps. The outer object takes the
 * list item, and the nested OfferReader maps the object's fields.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object OfferListReader : Function1<ResponseReader.ListItemReader, BottomSheetLoanFragment.LoanMilestone> {
  object OfferReader : Function1<ResponseReader, BottomSheetLoanFragment.LoanMilestone> {
    override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.LoanMilestone =
        BottomSheetLoanFragment.LoanMilestone.map(reader)
  }

  /**
   * readObject opens the element as an object and passes its reader to OfferReader, which calls
   * LoanMilestone.map.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): BottomSheetLoanFragment.LoanMilestone =
      reader.readObject(OfferListReader.OfferReader)
}
