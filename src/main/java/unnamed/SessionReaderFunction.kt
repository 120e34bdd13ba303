package unnamed

import h6.o_2

/**
 * Stateless singleton, so one instance can be shared by every read.
 */
object SessionReaderFunction : Function1<o_2, Query.Session> {
   override operator fun invoke(reader: o_2) = Query.Session.a(reader)
}
