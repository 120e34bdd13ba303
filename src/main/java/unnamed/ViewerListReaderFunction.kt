package unnamed

import h6.o_2

/**
 * Reads one list element by delegating to ViewerReaderFunction for its object.
 */
object ViewerListReaderFunction : Function1<o_2.b_2, Query.Viewer> {
   override operator fun invoke(reader: o_2.b_2) = reader.c(ViewerReaderFunction)
}
