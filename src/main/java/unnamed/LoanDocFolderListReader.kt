package unnamed

/**
 * Reads one list element as an object, then maps it with LoanDocFolderReader.
 */
object LoanDocFolderListReader : (h6.o_2.b_2) -> LoanDocFoldersForLoanAppQuery.LoanDocFolder {
    override fun invoke(reader: h6.o_2.b_2): LoanDocFoldersForLoanAppQuery.LoanDocFolder {
        return reader.c(LoanDocFolderReader)
    }
}
