package unnamed

/**
 * Reads one SellerAgent object by delegating to GetPartnersForLoanQuery.SellerAgent.map.
 */
object FolderReaderItem : (h6.o_2) -> GetPartnersForLoanQuery.SellerAgent {
    override fun invoke(reader: h6.o_2): GetPartnersForLoanQuery.SellerAgent {
        return GetPartnersForLoanQuery.SellerAgent.map(reader)
    }
}
