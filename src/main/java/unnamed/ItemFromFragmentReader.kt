package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object ItemFromReader : (ResponseReader) -> AppUsersQuery.Node {
  override fun invoke(reader: ResponseReader): AppUsersQuery.Node  {
    return AppUsersQuery.Node.map(reader)
  }
}

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
internal object ItemFromFragmentReader : (ResponseReader.ListItemReader) -> AppUsersQuery.Node {
  override fun invoke(reader: ResponseReader.ListItemReader): AppUsersQuery.Node {
    return reader.readObject(ItemFromReader)}
}
