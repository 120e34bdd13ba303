/*
 * Reads one list element as an object and delegates its fields to SubscriptionReaderFunction, so
 * subscription lists parse item by item.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object SubscriptionListReaderFunction : Function1<ResponseReader.ListItemReader, Query.Subscription> {
   override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(SubscriptionReaderFunction)
}
