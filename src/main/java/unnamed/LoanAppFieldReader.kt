package unnamed

/**
 * Reads one User object by delegating to GetPartnersForLoanQuery.User.map.
 */
object LoanAppFieldReader : (h6.o_2) -> GetPartnersForLoanQuery.User {
    override fun invoke(reader: h6.o_2): GetPartnersForLoanQuery.User {
        return GetPartnersForLoanQuery.User.map(reader)
    }
}
