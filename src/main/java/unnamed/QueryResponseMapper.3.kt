package unnamed

/**
 * Maps the whole response root into LoanDocFoldersForLoanAppQuery.Data.
 */
class QueryResponseMapper : h6.m_2<LoanDocFoldersForLoanAppQuery.Data> {
    override fun a(responseReader: h6.o_2): LoanDocFoldersForLoanAppQuery.Data {
        return LoanDocFoldersForLoanAppQuery.Data.map(responseReader)
    }
}
