package unnamed

/**
 * Reads one Loan object by delegating to GetPartnersForLoanQuery.Loan.map.
 */
object FolderListReader : (h6.o_2) -> GetPartnersForLoanQuery.Loan {
    override fun invoke(reader: h6.o_2): GetPartnersForLoanQuery.Loan {
        return GetPartnersForLoanQuery.Loan.map(reader)
    }
}
