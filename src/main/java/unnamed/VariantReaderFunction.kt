package unnamed

import h6.o_2

/**
 * Stateless singleton, so one instance can be shared by every read.
 */
object VariantReaderFunction : Function1<o_2, Query.Variant> {
   override operator fun invoke(reader: o_2) = Query.Variant.a(reader)
}
