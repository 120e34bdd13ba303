/*
 * Feeds three fixed loan applications through LoanSorter.sortAndFilter, each time with a map of
 * named filters, and compares the list that comes back. The fixtures' names, submitted flags and
 * update times set every expected order, so changing a fixture changes several assertions at once.
 * The sorter's logger comes from a PaginatedLoansViewModel built on Robolectric's application
 * context, which is why the class runs under that runner.
 */
package app.loans

import androidx.test.core.app.ApplicationProvider
import app.adapters.PaginatedLoansViewModel
import app.loan.LoanApp
import app.loan.LoanEntityType
import app.loan.LoanFilter
import app.loan.LoanReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the loan applications tab filters and sorts by (LoansViewModel hands its list to LoanSorter). */
@RunWith(RobolectricTestRunner::class)
class LoanSorterRulesTest {

    // With the tracker the app's component injects (it reports a filter that throws).
    private val sorter = LoanSorter(PaginatedLoansViewModel(ApplicationProvider.getApplicationContext()).logUtils)

    /**
     * Builds a loan application with a LOAN_APP reference under the given guid. Only the name, the
     * submitted flag and the update time differ between the fixtures.
     */
    private fun app(guid: String, name: String, submitted: Boolean, updated: String) =
        LoanApp(LoanReference(LoanEntityType.LOAN_APP, guid), name = name, isSubmitted = submitted, updatedAt = updated)

    /**
     * The lowercase first letter checks that name sorting ignores case, so ann still sorts before
     * Bob. Its update time is also the oldest of the three.
     */
    private val ann = app("a", "ann Lee", true, "2024-05-01T08:00:00Z")
    private val bob = app("b", "Bob Kim", false, "2024-05-03T08:00:00Z")
    private val cy = app("c", "Cy Park", true, "2024-05-02T08:00:00Z")
    /**
     * The list is in no sorted order (b, c, a), so a result left unchanged can be told apart from
     * one that was sorted.
     */
    private val all = listOf(bob, cy, ann)

    /**
     * The last two arguments are the two boxes: yes keeps submitted applications and no keeps the
     * ones still in progress.
     */
    private fun submitted(yes: Boolean, no: Boolean) = LoanFilter.BoolLoanFilter("submitted", "Bool", "Submitted", "In progress", yes, no)
    private fun sortBy(key: String, type: String) = LoanFilter.SortingFilter(key, "Sorting", key, type)
    private val descending = LoanFilter.SortingFilter("ASCENDING_DESCENDING", "Sorting", "ASCENDING_DESCENDING", "Descending")

    @Test
    fun aYesNoFilterKeepsTheTickedSideAndBothOrNeitherKeepAll() {
        // With only yes ticked, bob (not submitted) drops out and cy and ann keep the order they
        // came in.
        assertEquals(listOf(cy, ann), sorter.sortAndFilter(all, mapOf("s" to submitted(true, false))))
        assertEquals(listOf(bob), sorter.sortAndFilter(all, mapOf("s" to submitted(false, true))))
        assertEquals(all, sorter.sortAndFilter(all, mapOf("s" to submitted(true, true))))
        assertEquals(all, sorter.sortAndFilter(all, mapOf("s" to submitted(false, false))))
    }

    @Test
    fun namesSortIgnoringCaseAndDatesNewestFirstWhenDescending() {
        assertEquals(listOf(ann, bob, cy), sorter.sortAndFilter(all, mapOf("sort" to sortBy("name", "String"))))
        // Adding the ASCENDING_DESCENDING entry reverses the name order to cy, bob, ann.
        assertEquals(listOf(cy, bob, ann), sorter.sortAndFilter(all, mapOf("sort" to sortBy("name", "String"), "ASCENDING_DESCENDING" to descending)))
        // Newest first by updated_at gives bob (latest update), then cy, then ann (oldest).
        assertEquals(listOf(bob, cy, ann), sorter.sortAndFilter(all, mapOf("sort" to sortBy("updated_at", "Date"), "ASCENDING_DESCENDING" to descending)))
        // An unknown sort type leaves the order as it came.
        assertEquals(all, sorter.sortAndFilter(all, mapOf("sort" to sortBy("name", "Number"))))
    }

    @Test
    fun milestoneAndFolderFiltersDropLoanApplications() {
        // A folder filter with Active ticked keeps none of the three applications, so the result
        // is empty rather than the unfiltered list.
        val folders = LoanFilter.FolderLoanFilter("loan_folders", "Loan Folder", listOf("Active"), mapOf("Active" to true))
        assertEquals(emptyList<LoanApp>(), sorter.sortAndFilter(all, mapOf("f" to folders)))
        // No filters: the same list back.
        assertSame(all, sorter.sortAndFilter(all, emptyMap()))
    }
}
