/*
 * Wraps Query.Listing.map as a function value that parses one listing from a response reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ListingReaderFunction : Function1<ResponseReader, Query.Listing> {
   override operator fun invoke(reader: ResponseReader) = Query.Listing.map(reader)
}
