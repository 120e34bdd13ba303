/*
 * Parses Node objects: AppUsersQueryItemFromReader passes the response reader to Node.invoke, and
 * ItemFromFragmentReader applies it to each list item by reading that item as a nested object.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object AppUsersQueryItemFromReader : (ResponseReader) -> AppUsersQuery.Node {
  override fun invoke(reader: ResponseReader): AppUsersQuery.Node  {
    return AppUsersQuery.Node.invoke(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object ItemFromFragmentReader : (ResponseReader.ListItemReader) -> AppUsersQuery.Node {
  override fun invoke(reader: ResponseReader.ListItemReader): AppUsersQuery.Node {
    return reader.readObject(AppUsersQueryItemFromReader)}
}
