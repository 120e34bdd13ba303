/*
 * Serializes a list of viewers one element at a time through each item's own marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object ViewerListWriter : Function2<List<Query.Viewer?>?, ResponseWriter.ListItemWriter, Unit> {
   override operator fun invoke(
     items: List<Query.Viewer?>?,
     listItemWriter: ResponseWriter.ListItemWriter
   ) {
      // A null list writes nothing; a null entry passes a null marshaller.
      items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
   }
}
