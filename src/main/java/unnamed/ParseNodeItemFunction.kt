/*
 * Reads one list item as an object and hands its fields to ParseNodeFunction, which builds a
 * PaginatedLoansQuery.Node.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ParseNodeItemFunction : Function1<ResponseReader.ListItemReader, PaginatedLoansQuery.Node> {
    override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(ParseNodeFunction)
}
