package unnamed

import h6.o_2

/**
 * Reads one list element by delegating to SubscriptionReaderFunction for its object.
 */
object SubscriptionListReaderFunction : Function1<o_2.b_2, Query.Subscription> {
   override operator fun invoke(reader: o_2.b_2) = reader.c(SubscriptionReaderFunction)
}
