package unnamed

/**
 * Reads one BuyerAgent object by delegating to GetPartnersForLoanQuery.BuyerAgent.map.
 */
object LoanAppReader : (h6.o_2) -> GetPartnersForLoanQuery.BuyerAgent {
    override fun invoke(reader: h6.o_2): GetPartnersForLoanQuery.BuyerAgent {
        return GetPartnersForLoanQuery.BuyerAgent.map(reader)
    }
}
