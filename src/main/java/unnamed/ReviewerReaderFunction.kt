/*
 * Wraps Query.Reviewer.map as a function value that parses one reviewer from a response reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ReviewerReaderFunction : Function1<ResponseReader, Query.Reviewer> {
   override operator fun invoke(reader: ResponseReader) = Query.Reviewer.map(reader)
}
