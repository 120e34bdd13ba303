/*
 * Wraps Query.Session.map as a function value that parses one session from a response reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object SessionReaderFunction : Function1<ResponseReader, Query.Session> {
   override operator fun invoke(reader: ResponseReader) = Query.Session.map(reader)
}
