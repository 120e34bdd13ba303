package app.fragments

import h6.o_2

/**
 * Reads one list element by handing the element's object reader to the list item reader.
 */
internal object LinkListReader : Function1<o_2.b_2, BottomSheetLoanFragment.Node> {
  object LinkReader : Function1<o_2, BottomSheetLoanFragment.Node> {
    override operator fun invoke(reader: o_2): BottomSheetLoanFragment.Node =
        BottomSheetLoanFragment.Node.MAPPER.map(reader)
  }

  /**
   * Delegates to LinkReader so each list element is mapped as a Node object.
   */
  override operator fun invoke(reader: o_2.b_2): BottomSheetLoanFragment.Node =
      reader.c(LinkListReader.LinkReader)
}
