/*
 * A stateless function object passed to writeList for GetChannelsQuery's edges, which turns each
 * edge into its own marshaller in list order.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Writes each edge as an object; a null edge is written as a null object, and a null list writes
 * nothing.
 */
internal object GetChannelsQueryItemListWriter :
    Function2<List<GetChannelsQuery.Edge?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    value: List<GetChannelsQuery.Edge?>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
  }
}
