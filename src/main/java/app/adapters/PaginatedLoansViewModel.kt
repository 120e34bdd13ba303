/*
 * Provides a paged flow of loans for the logged-in servicer and a separately fetched filtered
 * total, both using the stored search query. setSearchQuery only stores the text; the pager reads
 * it each time its factory builds a new PagingSource, and loadFilteredTotal reads it when its
 * coroutine runs. Filters come from loanFiltersRepo in both paths.
 */
package app.adapters

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.hermes.types.FilterLoanType
import app.loan.Loan
import app.loans.LoanFiltersRepo
import app.loans3.PaginatedLoansSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import unnamed.TotalLoansQuery

class PaginatedLoansViewModel(app: Application) : SNBaseViewModel(app) {

  // region adjustable dependencies

  @Inject
  lateinit var loanFiltersRepo: LoanFiltersRepo

  // endregion

  // region LiveData's

  private val filteredTotalSource = MutableLiveData<Int>(0)

  val filteredTotal: LiveData<Int> = filteredTotalSource

  private val searchQuerySource = MutableLiveData<String>()

  val searchQuery: LiveData<String> = searchQuerySource

  // endregion

  // region Flows

  private val pagedLoansSource: Flow<PagingData<Loan>>

  val pagedLoans
    get() = pagedLoansSource

  // endregion

  init {
    GlobalApplication.component.inject(this)

    // The servicer id is fixed once at construction; it is null when the user is not logged in,
    // and the paging source is built with that null.
    val servicerId = if (userPermissions.isLoggedIn()) {
      userPermissions.servicerProfileId
    } else null

    // Pages of 20 items; cachedIn keeps loaded pages in viewModelScope so a new collector, such as
    // a recreated screen, reuses them instead of reloading.
    pagedLoansSource = Pager(
      PagingConfig(pageSize = 20),
      pagingSourceFactory = {
        PaginatedLoansSource(
          viewModelScope,
          snServiceProvider,
          loanFiltersRepo,
          servicerId,
          searchQuerySource.value ?: ""
        )
      }
    ).flow.cachedIn(viewModelScope)
  }

  /**
   * Request new filtered total and store it in Live Data. Nothing is requested if
   * servicerId is null.
   */
  fun loadFilteredTotal() {
    val servicerId = if (userPermissions.isLoggedIn()) {
      userPermissions.servicerProfileId
    } else null

    servicerId?.let { _servicerId ->
      launchWithDefaults {
        // With no filters set, a default FilterLoanType is sent rather than the repo's type.
        val loanTypes = if (!loanFiltersRepo.hasFilters()) FilterLoanType()
        else loanFiltersRepo.getFilterType()
        // If the response has no data or no loans field, the total is set to null rather than
        // keeping the previous number.
        filteredTotalSource.value =
          snServiceProvider.graphqlClient
            .query(
              TotalLoansQuery(
                Input.optional(_servicerId),
                Input.optional(loanTypes),
                Input.optional(searchQuerySource.value ?: ""),
                Input.optional(getFilterFields())
              )
            ).await()
            .data
            ?.loans
            ?.filteredTotal
      }
    }
  }

  fun setSearchQuery(search: String) {
    searchQuerySource.value = search
  }

  companion object {

    // region Dataset Logic Related

    private val FILTER_FIELDS = listOf(
      "loanNumber",
      "borrower",
      "borrowerEmail"
    )

    /**
     * The fixed list of field names sent as the last argument of TotalLoansQuery.
     */
    fun getFilterFields() = FILTER_FIELDS

    // endregion
  }
}
