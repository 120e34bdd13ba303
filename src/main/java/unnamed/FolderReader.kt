package unnamed

/**
 * Reads one Partner object by delegating to GetPartnersForLoanQuery.Partner.map.
 */
object FolderReader : (h6.o_2) -> GetPartnersForLoanQuery.Partner {
    override fun invoke(reader: h6.o_2): GetPartnersForLoanQuery.Partner {
        return GetPartnersForLoanQuery.Partner.map(reader)
    }
}
