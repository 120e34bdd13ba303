package unnamed

import h6.o_2

/**
 * Stateless singleton reused as the per-item reader by ViewerListReaderFunction.
 */
object ViewerReaderFunction : Function1<o_2, Query.Viewer> {
   override operator fun invoke(reader: o_2) = Query.Viewer.a(reader)
}
