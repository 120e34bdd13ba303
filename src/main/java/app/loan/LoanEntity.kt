/*
 * Wraps an AbstractLoan as a list row. By default it takes the guid, type id, sort order, search
 * text and last activity from the loan, and isDivider is false.
 */
package app.loan

data class LoanEntity(
        val page: Int,
        val abstractLoan: AbstractLoan,
        val guid: String = abstractLoan.loanInfo.guid,
        val abstractLoanType: Int = abstractLoan.loanType.id,
        val typeOrder: Int = computeTypeOrder(abstractLoan),
        val isDivider: Boolean = false,
        val searchTerms: String = abstractLoan.fieldNames.joinToString(" "),
        val lastActivity: String = abstractLoan.updatedAt) {


    companion object {

        // Determines how the various loan types are ordered
        private fun computeTypeOrder(abstractLoan: AbstractLoan): Int = when (abstractLoan.loanType) {
            // LOAN_APP rows sort first (2), then LOAN (4), then REMOTE_LOAN (6). This when has no
            // else, so it must name every LoanEntityType.
            LoanEntityType.LOAN -> 4
            LoanEntityType.LOAN_APP -> 2
            LoanEntityType.REMOTE_LOAN -> 6
        }

    }
}
