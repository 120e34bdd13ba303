package app.loans2

/**
 * A page of [LoanTask]s together with its paging state.
 */
class LoanTaskPage(
    private val count: Int,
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
        /**
         * Only this class moves the cursor, so callers cannot desync it from hasNextPage.
         */
        private set

    /**
     * Boolean that determines whether there's a new page of results or
     * not.
     */
    var hasNextPage = hasNextPage
        /**
         * Writable only inside the class, so reset() controls it.
         */
        private set

    /**
     * Reset all default values and clear the data list.
     */
    fun reset() {

        // An empty cursor with hasNextPage true makes the next load start from the first page.
        this.endCursor = ""
        this.hasNextPage = true
        // Clears the same list callers hold, since loanTasks is shared by reference.
        loanTasks.clear()

    }

}
