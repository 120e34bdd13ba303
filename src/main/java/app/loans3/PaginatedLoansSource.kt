/*
 * Loads pages of loans for the paging library from a GraphQL query, 20 per request. The key is a
 * GraphqlMeta whose after cursor and page number come from the previous load. Each load sends that
 * cursor with the stored filters, sort order, search text and search fields. It maps the returned
 * nodes to Loan and builds a next key only while the server reports another page. The second
 * lambda given to tryAsync turns a failure into LoadResult.Error.
 */
package app.loans3

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.adapters.PaginatedLoansViewModel
import app.api.ServiceManager
import app.hermes.types.FilterLoanType
import app.json2.hasValue
import app.json2.tryAsync
import app.loan.Loan
import app.loan.LoanModelMapper
import app.loans.LoanFiltersRepo
import api.model.GraphqlMeta
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.CoroutineScope
import unnamed.PaginatedLoansQuery

class PaginatedLoansSource(
        private val coroutineScope: CoroutineScope,
        private val snServiceProvider: ServiceManager,
        private val loanFiltersRepo: LoanFiltersRepo,
        private val servicerProfileID: String?,
        private val searchQuery: String
) : PagingSource<GraphqlMeta, Loan>() {

    override suspend fun load(params: LoadParams<GraphqlMeta>): LoadResult<GraphqlMeta, Loan> {
        return coroutineScope.tryAsync(coroutineScope.coroutineContext, {
            // A null key is the first load, which leaves after and page null.
            val prevMeta = params.key

            val after = prevMeta?.after
            val page = prevMeta?.page
            // Without stored filters, an empty FilterLoanType is sent.
            val filters =
                    if (!loanFiltersRepo.hasFilters())
                        FilterLoanType()
                    else
                        loanFiltersRepo.getFilterType()
            val loanService = snServiceProvider.graphqlClient
            val query = PaginatedLoansQuery(
                    servicerProfileID = Input.optional(servicerProfileID),
                    filters = Input.optional(filters),
                    order = Input.optional(loanFiltersRepo.getSortOrder()),
                    search = Input.optional(searchQuery),
                    searchFields = Input.optional(PaginatedLoansViewModel.getFilterFields()),
                    after = Input.optional(after),
                    first = Input.optional(20)
            )
            val call = loanService.query(query)
            val response = call.await()
            val data = response.data
            // Null nodes are dropped; if loans or nodes is missing, this is null and the page
            // comes out empty.
            val loans = data
                    ?.loans
                    ?.nodes
                    ?.filterNotNull()
                    ?.map { LoanModelMapper(it.fragments.paginatedLoanSnapshotFragment) }

            val filteredTotal = data?.loans?.filteredTotal
            val endCursor = data?.loans?.pageInfo?.endCursor ?: ""
            val hasNextPage = data?.loans?.pageInfo?.hasNextPage.hasValue()

            // A next key is only handed out while the server reports more pages
            val meta = if (hasNextPage)
                // A first load with a null key yields next page 1, and a key with page 2 yields
                // page 3; a missing filteredTotal becomes 0.
                GraphqlMeta(filteredTotal
                        ?: 0, endCursor, 20, hasNextPage, page?.plus(1)
                        ?: 1)
            else
                null
            LoadResult.Page<GraphqlMeta, Loan>(loans ?: emptyList(), params.key, meta)
        }, { LoadResult.Error<GraphqlMeta, Loan>(it) }).await()
    }

    /** A refresh starts again from the first page (a null key). */
    override fun getRefreshKey(state: PagingState<GraphqlMeta, Loan>): GraphqlMeta? = null
}
