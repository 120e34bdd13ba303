package unnamed

import h6.o_2

/**
 * Stateless singleton, so one instance can be shared by every read.
 */
object AuthorReaderFunction : Function1<o_2, Query.Author> {
   override operator fun invoke(reader: o_2) = Query.Author.a(reader)
}
