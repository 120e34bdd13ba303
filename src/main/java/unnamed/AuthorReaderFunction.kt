/*
 * Wraps Query.Author.map as a function value that parses one author from a response reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object AuthorReaderFunction : Function1<ResponseReader, Query.Author> {
   override operator fun invoke(reader: ResponseReader) = Query.Author.map(reader)
}
