/*
 * Reads User_loan_app objects: NFromReader delegates a response reader to User_loan_app.invoke,
 * and NFromFragmentReader reads each list item as a nested object through NFromReader, keeping a
 * single parsing path.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object NFromReader : (ResponseReader) -> AppUsersQuery.User_loan_app {
  override fun invoke(reader: ResponseReader): AppUsersQuery.User_loan_app  {
    return AppUsersQuery.User_loan_app.invoke(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object NFromFragmentReader : (ResponseReader.ListItemReader) -> AppUsersQuery.User_loan_app {
  override fun invoke(reader: ResponseReader.ListItemReader): AppUsersQuery.User_loan_app {
    return reader.readObject(NFromReader)}
}
