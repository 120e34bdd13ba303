package unnamed

/**
 * Reads one Company object by delegating to GetPartnersForLoanQuery.Company.map.
 */
object DocumentReader : (h6.o_2) -> GetPartnersForLoanQuery.Company {
    override fun invoke(reader: h6.o_2): GetPartnersForLoanQuery.Company {
        return GetPartnersForLoanQuery.Company.map(reader)
    }
}
