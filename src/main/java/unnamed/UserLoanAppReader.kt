package unnamed

/**
 * Reads the user_loan_app object by delegating to UserLoanApp.map.
 */
object UserLoanAppReader : (h6.o_2) -> LoanDocFoldersForLoanAppQuery.UserLoanApp {
    override fun invoke(reader: h6.o_2): LoanDocFoldersForLoanAppQuery.UserLoanApp {
        return LoanDocFoldersForLoanAppQuery.UserLoanApp.map(reader)
    }
}
