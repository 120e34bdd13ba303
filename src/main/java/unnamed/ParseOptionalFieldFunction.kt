/*
 * A function object that builds a PaginatedLoansQuery.PageInfo from a response reader through
 * PageInfo.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ParseOptionalFieldFunction : Function1<ResponseReader, PaginatedLoansQuery.PageInfo> {
    override fun invoke(reader: ResponseReader) = PaginatedLoansQuery.PageInfo.invoke(reader)
}
