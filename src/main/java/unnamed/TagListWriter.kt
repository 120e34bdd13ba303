/*
 * Writes a list of GetChannelsQuery.User values; a null list writes no items, and otherwise each
 * user is written through its own marshaller, in order.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

internal object TagListWriter :
    Function2<List<GetChannelsQuery.User>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(
    value: List<GetChannelsQuery.User>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
  }
}
