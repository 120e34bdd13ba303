package unnamed

object LoanDocFolderListWriter :
    Function2<List<LoanDocFoldersForLoanAppQuery.LoanDocFolder?>?, h6.p_2.b_2, Unit> {
    override fun invoke(list: List<LoanDocFoldersForLoanAppQuery.LoanDocFolder?>?, listItemWriter: h6.p_2.b_2) {
        // A null list writes no items; null folders are written as null, keeping positions.
        if (list != null) {
            for (folder in list) {
                listItemWriter.c(folder?.marshaller())
            }
        }
    }
}
