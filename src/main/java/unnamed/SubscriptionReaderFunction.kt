package unnamed

import h6.o_2

/**
 * Stateless singleton reused as the per-item reader by SubscriptionListReaderFunction.
 */
object SubscriptionReaderFunction : Function1<o_2, Query.Subscription> {
   override operator fun invoke(reader: o_2) = Query.Subscription.a(reader)
}
