/*
 * Reads one list element as a GetChannelsQuery.Edge by opening it as an object and passing that
 * object reader to Edge.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemFromNestedReader : Function1<ResponseReader.ListItemReader, GetChannelsQuery.Edge> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetChannelsQuery.Edge =
    reader.readObject { reader ->  
      GetChannelsQuery.Edge(reader) }
}
