/*
 * Reads Loan_milestone objects: GFromReader hands a response reader to Loan_milestone.invoke, and
 * GFromFragmentReader reads each list item as a nested object with GFromReader, so both paths
 * share one parser.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object GFromReader : (ResponseReader) -> AppUsersQuery.Loan_milestone {
  override fun invoke(reader: ResponseReader): AppUsersQuery.Loan_milestone  {
    return AppUsersQuery.Loan_milestone.invoke(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object GFromFragmentReader : (ResponseReader.ListItemReader) -> AppUsersQuery.Loan_milestone {
  override fun invoke(reader: ResponseReader.ListItemReader): AppUsersQuery.Loan_milestone {
    return reader.readObject(GFromReader)}
}
