/*
 * Checks the loan pipeline's filter repository and PaginatedLoansSource. The tests check the sort
 * order built from persisted filters, the filter input sent to the server, cursor paging against
 * the local back end, and an error when the server is down. The repository and service come from
 * the view model the app's component injects. Each test stops the server afterwards.
 */
package app.loans

import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.adapters.PaginatedLoansViewModel
import app.loan.LoanFilter
import app.loan.LoanListType
import app.loans3.PaginatedLoansSource
import com.ralmetia.auth.controllers.ShellJobSupport.startBackend
import com.ralmetia.loans.client.activities.LoansJobSupport.signedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The loan pipeline's own rules: the sort order and the filters it sends, and how it pages through the server's loans. */
@RunWith(RobolectricTestRunner::class)
class LoanPipelineRulesTest {

    /**
     * Stops the server after every test, so the next test starts its own.
     */
    @After fun stop() = BackendServer.stop()

    // The pipeline's view model holds the repository and the service the app's component injects.
    private val viewModel by lazy { PaginatedLoansViewModel(ApplicationProvider.getApplicationContext()) }
    private val filters get() = viewModel.loanFiltersRepo

    private fun sorting(key: String) = LoanFilter.SortingFilter(key, "Sorting", key, "String")
    private fun direction(type: String) = LoanFilter.SortingFilter("ASCENDING_DESCENDING", "Sorting", "ASCENDING_DESCENDING", type)
    private fun yesNo(key: String, yes: Boolean, no: Boolean) = LoanFilter.BoolLoanFilter(key, "Bool", "Yes", "No", yes, no)

    /**
     * With nothing persisted there is no sort order. Each later persistFilters replaces the whole
     * sort choice.
     */
    @Test
    fun onlyTheThreeSortKeysNameAColumnAndAnythingButAscendingSortsDescending() {
        assertNull(filters.getSortOrder())
        filters.persistFilters(LoanListType.LOANS, mapOf("loan_sorting_options" to sorting("loan_borrower.last_name"),
            "ASCENDING_DESCENDING" to direction("Ascending")))
        // loan_borrower.last_name becomes the column borrower_last_name, and an Ascending
        // direction gives ASC.
        assertEquals("borrower_last_name ASC", filters.getSortOrder())
        filters.persistFilters(LoanListType.LOANS, mapOf("loan_sorting_options" to sorting("updated_at")))
        // With no direction entry the order is DESC.
        assertEquals("updated_at DESC", filters.getSortOrder())
        filters.persistFilters(LoanListType.LOANS, mapOf("loan_sorting_options" to sorting("loan_amount"),
            "ASCENDING_DESCENDING" to direction("Ascending")))
        // loan_amount names no column, so there is no sort order even with a direction.
        assertNull(filters.getSortOrder())
    }

    @Test
    fun aYesNoFilterConstrainsOnlyWithOneSideTickedAndFoldersGoByName() {
        signedIn("dana@harborpoint.example", "dana-pass")
        filters.persistFilters(LoanListType.LOANS, mapOf(
            "rate_locked" to yesNo("rate_locked", yes = true, no = false),
            "has_loan_docs" to yesNo("has_loan_docs", yes = false, no = true),
            "has_credit_reports" to yesNo("has_credit_reports", yes = true, no = true),
            "loan_folders" to LoanFilter.FolderLoanFilter("loan_folders", "Loan Folder", listOf("Active", "Closed"), mapOf("Active" to true))))
        val sent = runBlocking { filters.getFilterType() }
        // Ticking only Yes sends true and ticking only No sends false. Ticking both, as for credit
        // reports, sends null, like the filter never set at 909.
        assertEquals(true, sent.rate_locked.value)
        assertEquals(false, sent.has_loan_docs.value)
        assertNull(sent.has_credit_reports.value)
        assertNull(sent.is_connected.value)
        // Only folders whose selection is true are sent.
        assertEquals(listOf("Active"), sent.loan_folders.value)
        // Only active loans are ever asked for.
        assertEquals(true, sent.active.value)
    }

    @Test
    fun pagesOfTwentyFollowTheServersCursorUntilItHasNoMore() {
        val store = signedIn("dana@harborpoint.example", "dana-pass")
        // Dana's three loans and 22 more: a page of 20 and one of 5.
        val template = store.get("Loan", "ln-3")
        // Each copy keeps ln-3's fields except guid and id. With Dana's three loans that makes 25.
        repeat(22) { store.insert("Loan", LinkedHashMap(template).apply { remove("guid"); remove("id") }) }
        val source = PaginatedLoansSource(CoroutineScope(Dispatchers.IO), viewModel.snServiceProvider, filters,
            viewModel.userPermissions.servicerProfileId, "")

        // A refresh with no key and a load size of 20 asks for the first page.
        val first = runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) } as PagingSource.LoadResult.Page
        assertEquals(20, first.data.size)
        val next = first.nextKey!!
        assertEquals(25, next.filteredTotal)
        // The cursor is "19", the 0-based index of the last loan on the first page. page counts
        // from 0, so the next one is 1, and filteredTotal carries the server's 25.
        assertEquals("19", next.after)
        assertEquals(1, next.page)

        val last = runBlocking { source.load(PagingSource.LoadParams.Append(next, 20, false)) } as PagingSource.LoadResult.Page
        assertEquals(5, last.data.size)
        // The last 5 loans come with no next key, which ends paging.
        assertNull(last.nextKey)
    }

    @Test
    fun aPageTheServerCannotGiveIsAnErrorNotAnEmptyPage() {
        // Starting and then stopping the server leaves the client pointing at an address where
        // nothing answers.
        startBackend()
        BackendServer.stop()
        val source = PaginatedLoansSource(CoroutineScope(Dispatchers.IO), viewModel.snServiceProvider, filters, "11", "")
        // The failed call must come back as a LoadResult.Error, so the list can tell a failure
        // from a page with no loans.
        assertTrue(runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) } is PagingSource.LoadResult.Error)
    }
}
