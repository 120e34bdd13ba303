package app.fragments

import h6.o_2

/**
 * Reads one list element as an AllowableCustomFormRequest object via the nested TagReader.
 */
internal object TagListReader : Function1<o_2.b_2, BottomSheetLoanFragment.AllowableCustomFormRequest> {
  object TagReader : Function1<o_2, BottomSheetLoanFragment.AllowableCustomFormRequest> {
    override operator fun invoke(reader: o_2): BottomSheetLoanFragment.AllowableCustomFormRequest =
        BottomSheetLoanFragment.AllowableCustomFormRequest.MAPPER.map(reader)
  }

  /**
   * Each element is read as an object, so TagReader maps its fields.
   */
  override operator fun invoke(reader: o_2.b_2): BottomSheetLoanFragment.AllowableCustomFormRequest =
      reader.c(TagListReader.TagReader)
}
