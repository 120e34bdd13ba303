/*
 * Reads one element of a list of LoanDocFolder objects in two steps. The outer object takes the
 * list item, and the nested DocumentReader maps the object's own fields.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocumentListReader : Function1<ResponseReader.ListItemReader, BottomSheetLoanFragment.LoanDocFolder> {
  object DocumentReader : Function1<ResponseReader, BottomSheetLoanFragment.LoanDocFolder> {
    override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.LoanDocFolder =
        BottomSheetLoanFragment.LoanDocFolder.map(reader)
  }

  /**
   * readObject opens the element as an object and passes its reader to DocumentReader, which calls
   * LoanDocFolder.map.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): BottomSheetLoanFragment.LoanDocFolder =
      reader.readObject(DocumentListReader.DocumentReader)
}
