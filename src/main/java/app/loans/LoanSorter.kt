/*
 * Keeps the loans that satisfy every filter in a map, then sorts the survivors using the
 * SortingFilter entries in that same map. sortAndFilter is the entry point: applyFilters runs
 * first, then sortByFilters. The entry keyed "ASCENDING_DESCENDING" is not a sort key itself; its
 * sortType sets the direction for every other sorting filter. Those comparators are chained in the
 * map's iteration order. Each stage catches exceptions, reports them to the analytics tracker and
 * returns the list it was given.
 */
package app.loans

import javax.inject.Inject
import app.json2.getDate
import app.json2.getString
import app.json2.isTruthy
import app.loan.AbstractLoan
import app.loan.Loan
import app.loan.LoanFilter
import app.loan.LoanFilter.BoolLoanFilter
import app.loan.LoanFilter.FolderLoanFilter
import app.loan.LoanFilter.MilestoneLoanFilter
import app.loan.LoanFilter.SortingFilter
import app.loan.LoanMilestone
import app.stats.AnalyticsTracker

/**
 * Filters and sorts loans by the given filter values.
 */
class LoanSorter @Inject constructor(private val logUtils: AnalyticsTracker) {

    /**
     * A loan is kept only if all filters pass; if any check throws, the whole unfiltered list is
     * returned.
     */
    private fun <T : AbstractLoan> applyFilters(loans: List<T>, filters: Map<String, LoanFilter>): List<T> {
        try {
            return loans.filter { loan: T ->
                filters.values.all { filter: LoanFilter ->
                    passes(loan, filter)
                }
            }
        } catch (e: Exception) {
            logUtils.reportError(e)
            return loans
        }
    }

    /**
     * Only boolean, milestone and folder filters can reject a loan here; sorting filters are used
     * later.
     */
    private fun passes(loan: AbstractLoan, filter: LoanFilter?): Boolean {
        if (filter is BoolLoanFilter) {
            // With neither option checked, the filter places no limit, so every loan passes.
            if (!filter.isAnyChecked())
                return true
            // The value is read from the loan's serialized map by the filter's key and reduced to
            // true or false; with both options checked every loan passes.
            val value = loan.serializedMap[filter.keyValue].isTruthy()

            // passes if the "true" option is checked and the value is true,
            // or the "false" option is checked and the value is false
            return (filter.trueChecked && value) || (filter.falseChecked && !value)
        }
        if (filter is MilestoneLoanFilter) {
            // Milestone and folder filters apply only to Loan, so any other AbstractLoan subtype
            // is rejected outright.
            if (loan !is Loan)
                return false
            val milestone: LoanMilestone? = loan.currentMilestone
            // Passes when some entry marked true has a key equal to the current milestone's name;
            // with no milestone the name is null and matches only a null key.
            return filter.milestonesSelected.any{ selected ->
                selected.value && selected.key == milestone?.name }
        }
        if (filter is FolderLoanFilter) {
            if (loan !is Loan)
                return false
            val s: String? = loan.loanFolder
            // Same rule as milestones, matched against the loan's folder string.
            return filter.foldersSelected.any{ selected ->
                selected.value && selected.key == s }
        }
        // Any other filter type, and a null filter, never excludes a loan.
        return true
    }

    private fun isAscending(filters: Map<String, LoanFilter>): Boolean {
        val filter: SortingFilter? = filters["ASCENDING_DESCENDING"] as? SortingFilter
        // Only the exact string "Descending" turns order around; a missing filter or any other
        // value, such as "descending", means ascending.
        return if (filter?.sortType != "Descending") true else false
    }

    /**
     * Earlier comparators take precedence and later ones only break ties; an empty list gives
     * null.
     */
    private fun combineComparators(comparators: List<Comparator<AbstractLoan>>): Comparator<AbstractLoan>? {
        var aggregate: Comparator<AbstractLoan>? = comparators.firstOrNull()
        for ((i, c: Comparator<AbstractLoan>) in comparators.withIndex()) {
            // Index 0 is skipped because it already seeds the aggregate.
            if ( i != 0 && aggregate != null) {
                aggregate = aggregate.then(c)
            }
        }
        return aggregate
    }

    private fun <T : AbstractLoan> sortByFilters(loans: List<T>, filters: Map<String, LoanFilter>): List<T> {
        try {
            val ascending: Boolean = isAscending(filters)
            // The direction entry is excluded here so it does not become a sort key of its own.
            val comparators: List<Comparator<AbstractLoan>?> = filters.values.filterIsInstance<SortingFilter>()
                .filter { f: SortingFilter ->
                    f.keyValue != "ASCENDING_DESCENDING"
                }.map { f: SortingFilter ->
                    if (f.sortType == "String")
                        // For example, with sortType "Descending" on the direction entry, a
                        // "String" filter gets the descending string comparator.
                        if (ascending) AscendingStringComparator(f) else DescendingStringComparator(f)
                    else if (f.sortType == "Date")
                        if (ascending) AscendingDateComparator(f) else DescendingDateComparator(f)
                    else null // Unknown sort type
                }
            // Filters with unknown sort types were mapped to null and are dropped; if none remain,
            // the filtered list is returned unsorted.
            val combined: Comparator<AbstractLoan>? = combineComparators(comparators.filterNotNull())
            if (combined != null) {
                // sortedWith is stable, so loans equal under every comparator keep their filtered
                // order.
                return loans.sortedWith(combined)
            }
        } catch (e: Exception) {
            logUtils.reportError(e)
        }
        return loans
    }

    fun <T : AbstractLoan> sortAndFilter(loans: List<T>?, filters: Map<String, LoanFilter>): List<T> {
        // Null and empty input both give an empty list.
        if (loans == null || loans.isEmpty()) {
            return emptyList()
        }
        return if (filters.isEmpty()) {
            // With no filters, the input list itself is returned, neither filtered nor sorted.
            loans
        } else sortByFilters(applyFilters(loans, filters), filters)
    }

    /**
     * Compares the filter's field case-insensitively; for a key containing "loan_borrower", a
     * missing value falls back to the key with that part replaced, so "loan_borrower_name" falls
     * back to "remote_loan_borrower_name", and "" if both are missing.
     */
    private class AscendingStringComparator(private val filter: SortingFilter) : Comparator<AbstractLoan> {
        override fun compare(first: AbstractLoan, second: AbstractLoan): Int {
            val firstValue: String = if (filter.keyValue.contains("loan_borrower")) {
                val remoteKey: String = filter.keyValue.replace("loan_borrower", "remote_loan_borrower")
                first.serializedMap.getString(filter.keyValue, first.serializedMap.getString(remoteKey, "")).lowercase()
            } else {
                first.serializedMap.getString(filter.keyValue, "").lowercase()
            }
            val secondValue: String = if (filter.keyValue.contains("loan_borrower")) {
                val remoteKey: String = filter.keyValue.replace("loan_borrower", "remote_loan_borrower")
                second.serializedMap.getString(filter.keyValue, second.serializedMap.getString(remoteKey, "")).lowercase()
            } else {
                second.serializedMap.getString(filter.keyValue, "").lowercase()
            }
            return compareValues(firstValue, secondValue)
        }
    }

    /**
     * Same lookup as the ascending comparator, but it reads the second loan's value as the left
     * side, which reverses the order.
     */
    private class DescendingStringComparator(private val filter: SortingFilter) : Comparator<AbstractLoan> {
        override fun compare(first: AbstractLoan, second: AbstractLoan): Int {
            val firstValue: String = if (filter.keyValue.contains("loan_borrower")) {
                val remoteKey: String = filter.keyValue.replace("loan_borrower", "remote_loan_borrower")
                second.serializedMap.getString(filter.keyValue, second.serializedMap.getString(remoteKey, "")).lowercase()
            } else {
                second.serializedMap.getString(filter.keyValue, "").lowercase()
            }
            val secondValue: String = if (filter.keyValue.contains("loan_borrower")) {
                val remoteKey: String = filter.keyValue.replace("loan_borrower", "remote_loan_borrower")
                first.serializedMap.getString(filter.keyValue, first.serializedMap.getString(remoteKey, "")).lowercase()
            } else {
                first.serializedMap.getString(filter.keyValue, "").lowercase()
            }
            return compareValues(firstValue, secondValue)
        }
    }

    private class AscendingDateComparator(private val filter: SortingFilter) : Comparator<AbstractLoan> {
        override fun compare(first: AbstractLoan, second: AbstractLoan): Int {
            // Orders by the dates' millisecond values from the filter's key, oldest first.
            return compareValues(first.serializedMap.getDate(filter.keyValue).time, second.serializedMap.getDate(filter.keyValue).time)
        }
    }

    private class DescendingDateComparator(private val filter: SortingFilter) : Comparator<AbstractLoan> {
        override fun compare(first: AbstractLoan, second: AbstractLoan): Int {
            // Arguments are swapped, so newest comes first.
            return compareValues(second.serializedMap.getDate(filter.keyValue).time, first.serializedMap.getDate(filter.keyValue).time)
        }
    }
}
