/*
 * Wraps Query.Subscription.map as a function value that parses one subscription from a reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object SubscriptionReaderFunction : Function1<ResponseReader, Query.Subscription> {
   override operator fun invoke(reader: ResponseReader) = Query.Subscription.map(reader)
}
