package unnamed

import h6.o_2

/**
 * Stateless singleton, so one instance can be shared by every read.
 */
object ListingReaderFunction : Function1<o_2, Query.Listing> {
   override operator fun invoke(reader: o_2) = Query.Listing.a(reader)
}
