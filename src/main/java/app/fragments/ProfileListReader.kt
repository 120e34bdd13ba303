/*
 * Reads one element of a list of Appraisal objects in two steps. The outer object takes the list
 * item, and the nested ProfileReader maps the object's fields.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProfileListReader : Function1<ResponseReader.ListItemReader, BottomSheetLoanFragment.Appraisal> {
  object ProfileReader : Function1<ResponseReader, BottomSheetLoanFragment.Appraisal> {
    override operator fun invoke(reader: ResponseReader): BottomSheetLoanFragment.Appraisal =
        BottomSheetLoanFragment.Appraisal.map(reader)
  }

  /**
   * readObject opens the element as an object and passes its reader to ProfileReader, which calls
   * Appraisal.map.
   */
  override operator fun invoke(reader: ResponseReader.ListItemReader): BottomSheetLoanFragment.Appraisal =
      reader.readObject(ProfileListReader.ProfileReader)
}
