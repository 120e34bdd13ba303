/*
 * A function object that builds a PaginatedLoansQuery.Node from a response reader through
 * Node.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ParseNodeFunction : Function1<ResponseReader, PaginatedLoansQuery.Node> {
    override fun invoke(reader: ResponseReader) = PaginatedLoansQuery.Node.invoke(reader)
}
