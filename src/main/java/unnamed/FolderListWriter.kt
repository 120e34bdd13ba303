package unnamed

object FolderListWriter :
    Function2<List<GetPartnersForLoanQuery.Partner?>?, h6.p_2.b_2, Unit> {
    override fun invoke(list: List<GetPartnersForLoanQuery.Partner?>?, listItemWriter: h6.p_2.b_2) {
        // A null list writes no items; null entries are still written, as null, keeping positions.
        if (list != null) {
            for (partner in list) {
                listItemWriter.c(partner?.marshaller())
            }
        }
    }
}
