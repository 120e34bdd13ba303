/*
 * Serializes a list of subscriptions one element at a time, writing each through its own
 * marshaller.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object SubscriptionListWriter : Function2<List<Query.Subscription?>?, ResponseWriter.ListItemWriter, Unit> {
   override operator fun invoke(
     items: List<Query.Subscription?>?,
     listItemWriter: ResponseWriter.ListItemWriter
   ) {
      // A null list writes nothing; a null entry passes a null marshaller.
      items?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) }
   }
}
