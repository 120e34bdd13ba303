package unnamed

import h6.p_2

object SubscriptionListWriter : Function2<List<Query.Subscription?>?, p_2.b_2, Unit> {
   override operator fun invoke(
     items: List<Query.Subscription?>?,
     listItemWriter: p_2.b_2
   ) {
      // A null list writes nothing; a null item still writes one null entry.
      items?.forEach { item -> listItemWriter.c(item?.marshaller()) }
   }
}
