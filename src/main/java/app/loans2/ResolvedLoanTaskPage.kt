package app.loans2

/**
 * Same paging state as LoanTaskPage, but the count is public as resolvedLoanTasksCount.
 */
class ResolvedLoanTaskPage(
    val resolvedLoanTasksCount: Int,
    endCursor: String,
    hasNextPage: Boolean,

    /**
     * Paging details for the current page of events.
     */
    private var startCursor: String,

    /**
     * The [LoanTask]s of this page.
     */
    val loanTasks: ArrayList<LoanTask>,
) {

    /**
     * Paging details for the current page of events.
     */
    var endCursor = endCursor
        private set

    /**
     * Boolean that determines whether there's a new page of results or
     * not.
     */
    var hasNextPage = hasNextPage
        private set

    /**
     * Reset all default values and clear the data list.
     */
    fun reset() {
        // After reset the page reads as empty, with more to fetch from the start; the shared list
        // is cleared in place.
        this.endCursor = ""
        this.hasNextPage = true
        this.loanTasks.clear()
    }

}
