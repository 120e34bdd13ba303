/*
 * Reads one element of a list of AllowableCustomFormRequest objects in two steps. The outer object
 * takes the list item, and the nested TagReader maps the object's fields.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object TagListReader : Function1<ResponseReader.ListItemReader, BottomSheetLoanFragment.AllowableCustomFormRequest> {
  object TagReader : Function1<ResponseReader, BottomSheetLoanFragment.AllowableCustomFormRequest> {
    override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.AllowableCustomFormRequest =
        BottomSheetLoanFragment.AllowableCustomFormRequest.map(reader)
  }

  /**
   * readObject opens the element as an object and passes its reader to TagReader, which calls
   * AllowableCustomFormRequest.map.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): BottomSheetLoanFragment.AllowableCustomFormRequest =
      reader.readObject(TagListReader.TagReader)
}
