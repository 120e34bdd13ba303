/*
 * Reads Loan objects: EFromReader hands a response reader to Loan.invoke, and EFromFragmentReader
 * reads each list item as a nested object through EFromReader, so both share one parser.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object EFromReader : (ResponseReader) -> AppUsersQuery.Loan {
  override fun invoke(reader: ResponseReader): AppUsersQuery.Loan  {
    return AppUsersQuery.Loan.invoke(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object EFromFragmentReader : (ResponseReader.ListItemReader) -> AppUsersQuery.Loan {
  override fun invoke(reader: ResponseReader.ListItemReader): AppUsersQuery.Loan {
    return reader.readObject(EFromReader)}
}
