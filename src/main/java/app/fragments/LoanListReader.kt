/*
 * Reads one element of a list of BorrowerPair objects in two steps. The outer object takes the
 * list item, and the nested LoanReader maps the object's fields.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object LoanListReader : Function1<ResponseReader.ListItemReader, BottomSheetLoanFragment.BorrowerPair> {
  object LoanReader : Function1<ResponseReader, BottomSheetLoanFragment.BorrowerPair> {
    override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.BorrowerPair =
        BottomSheetLoanFragment.BorrowerPair.map(reader)
  }

  /**
   * readObject opens the element as an object and passes its reader to LoanReader, which calls
   * BorrowerPair.map.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): BottomSheetLoanFragment.BorrowerPair =
      reader.readObject(LoanListReader.LoanReader)
}
