/*
 * A function object that builds PaginatedLoansQuery.Loans from a response reader through
 * Loans.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ParseServicerProfileFunction : Function1<ResponseReader, PaginatedLoansQuery.Loans> {
    override fun invoke(reader: ResponseReader) = PaginatedLoansQuery.Loans.invoke(reader)
}
