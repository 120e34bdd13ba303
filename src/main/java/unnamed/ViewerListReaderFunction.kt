/*
 * Reads one list element as an object, delegating its fields to ViewerReaderFunction so viewer
 * lists parse per item.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ViewerListReaderFunction : Function1<ResponseReader.ListItemReader, Query.Viewer> {
   override operator fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(ViewerReaderFunction)
}
