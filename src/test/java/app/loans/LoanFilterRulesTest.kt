package app.loans

import androidx.test.core.app.ApplicationProvider
import app.api.ServiceManager
import app.auth.SessionStorage
import app.loan.CustomLoanFilterWrapper
import app.loan.CustomLoanFiltersResponse
import app.loan.FilterSection
import app.loan.LoanFilter
import app.loan.LoanListType
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pipeline's filter rules: how filters are stored, read back, removed and turned into a sort order. */
@RunWith(RobolectricTestRunner::class)
class LoanFilterRulesTest {

    private lateinit var app: GlobalApplication
    private lateinit var store: LoanFilterStore
    private lateinit var repo: LoanFiltersRepo

    private val bool = LoanFilter.BoolLoanFilter("has_loan_docs", "Bool", "With docs", "Without docs", true, false)
    private val folders = LoanFilter.FolderLoanFilter("loan_folders", "Loan Folder", listOf("Active", "Closed"), mapOf("Active" to true))
    private val milestones = LoanFilter.MilestoneLoanFilter("loan_milestones", "Milestone", listOf("Submitted", "Approved"), mapOf("Approved" to true))
    private val sortBy = LoanFilter.SortingFilter("loan_sorting_options", "Sorting", "loan_borrower.last_name", "String")

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        val prefs = Preferences(app)
        store = LoanFilterStore(prefs)
        repo = LoanFiltersRepo(app, SessionStorage(app), prefs, store, ServiceManager(OkHttpClient()))
    }

    @Test
    fun storedFiltersComeBackAsTheSameTypes() {
        val filters = mapOf(bool.keyValue to bool, folders.keyValue to folders, milestones.keyValue to milestones, "sort" to sortBy)
        store.saveLoanFilters(filters)

        assertEquals(filters, store.loadLoanFilters())
        // Loan filters and loan app filters are kept apart.
        assertTrue(store.loadLoanAppFilters().isEmpty())
    }

    @Test
    fun unknownFilterTypeIsReadAsYesNoFilter() {
        store.saveLoanFilters(mapOf("x" to LoanFilter.SortingFilter("x", "Range", "Label", "String")))

        val read = store.loadLoanFilters()["x"]
        assertTrue(read is LoanFilter.BoolLoanFilter)
    }

    @Test
    fun savingNoFiltersClearsTheStore() {
        store.saveLoanFilters(mapOf(bool.keyValue to bool))
        store.saveLoanFilters(emptyMap())

        assertFalse(store.hasLoanFilters())
        assertTrue(store.loadLoanFilters().isEmpty())
    }

    @Test
    fun filterDefinitionsSurviveTheCache() {
        val section = FilterSection("loan_details", "Loan details", listOf(bool))
        val response = CustomLoanFiltersResponse(loanFilters = CustomLoanFilterWrapper(filteringOptions = listOf(section)))
        store.saveFilterSet(response)

        val read = store.loadFilterSet()!!.filtersFor(LoanListType.LOANS)!!
        assertEquals(listOf("loan_details"), read.filteringOptions.map { it.sectionKey })
        assertEquals(listOf(bool), read.filteringOptions.single().filters)
    }

    @Test
    fun connectedFilterIsAddedOnce() {
        val section = FilterSection.PARSER(JSONObject("""{"section_key":"loan_details","section_title":"Details","filters":[]}"""))
        section.addConnectedFilter()
        section.addConnectedFilter()

        assertEquals(listOf("is_connected"), section.filters.map { it.keyValue })
    }

    @Test
    fun removingAnAbsentFilterChangesNothing() {
        repo.putFilter(LoanListType.LOANS, bool.keyValue, bool)

        assertNull(repo.removeFilter(LoanListType.LOANS, "not_there"))
        assertEquals(mapOf(bool.keyValue to bool), repo.loanFilters.value)

        assertEquals(emptyMap<String, LoanFilter>(), repo.removeFilter(LoanListType.LOANS, bool.keyValue))
        assertFalse(store.hasLoanFilters())
    }

    @Test
    fun sortOrderFollowsTheSortingFilters() {
        repo.putFilter(LoanListType.LOANS, "loan_sorting_options", sortBy.copy(keyValue = "loan_borrower.last_name"))
        // No direction stored: descending.
        assertEquals("borrower_last_name DESC", repo.getSortOrder())

        repo.putFilter(LoanListType.LOANS, "ASCENDING_DESCENDING",
            LoanFilter.SortingFilter("ASCENDING_DESCENDING", "Sorting", "ASCENDING_DESCENDING", "Ascending"))
        assertEquals("borrower_last_name ASC", repo.getSortOrder())

        // A field the server can't sort on gives no order at all.
        repo.putFilter(LoanListType.LOANS, "loan_sorting_options", sortBy.copy(keyValue = "loan_amount"))
        assertNull(repo.getSortOrder())
    }

    @Test
    fun resetKeepsOnlyTheSortingFilters() {
        repo.putFilter(LoanListType.LOAN_APPS, "sort", sortBy)
        // Only sorting stored: nothing to reset.
        assertNull(repo.getSortingFilters(LoanListType.LOAN_APPS))

        repo.putFilter(LoanListType.LOAN_APPS, bool.keyValue, bool)
        assertEquals(mapOf("sort" to sortBy), repo.getSortingFilters(LoanListType.LOAN_APPS))
        assertEquals(mapOf("sort" to sortBy), store.loadLoanAppFilters())
    }
}
