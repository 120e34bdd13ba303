package unnamed

/**
 * Reads one folder object by delegating to LoanDocFolder.map.
 */
object LoanDocFolderReader : (h6.o_2) -> LoanDocFoldersForLoanAppQuery.LoanDocFolder {
    override fun invoke(reader: h6.o_2): LoanDocFoldersForLoanAppQuery.LoanDocFolder {
        return LoanDocFoldersForLoanAppQuery.LoanDocFolder.map(reader)
    }
}
