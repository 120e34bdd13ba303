/*
 * Wraps Query.Variant.map as a function value that parses one variant from a response reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object VariantReaderFunction : Function1<ResponseReader, Query.Variant> {
   override operator fun invoke(reader: ResponseReader) = Query.Variant.map(reader)
}
