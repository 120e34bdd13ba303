/*
 * Wraps Query.Service.map as a function value that parses one service from a response reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ServiceReaderFunction : Function1<ResponseReader, Query.Service> {
   override operator fun invoke(reader: ResponseReader) = Query.Service.map(reader)
}
