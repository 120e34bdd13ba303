/*
 * Wraps Query.Viewer.map as a function value that parses one viewer from a response reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ViewerReaderFunction : Function1<ResponseReader, Query.Viewer> {
   override operator fun invoke(reader: ResponseReader) = Query.Viewer.map(reader)
}
