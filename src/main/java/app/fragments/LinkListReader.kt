/*
 * Reads one element of a list of Node objects in two steps. The outer object takes the list item,
 * and the nested LinkReader maps the object's fields.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object LinkListReader : Function1<ResponseReader.ListItemReader, BottomSheetLoanFragment.Node> {
  object LinkReader : Function1<ResponseReader, BottomSheetLoanFragment.Node> {
    override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.Node =
        BottomSheetLoanFragment.Node.map(reader)
  }

  /**
   * readObject opens the element as an object and passes its reader to LinkReader, which calls
   * Node.map.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): BottomSheetLoanFragment.Node =
      reader.readObject(LinkListReader.LinkReader)
}
