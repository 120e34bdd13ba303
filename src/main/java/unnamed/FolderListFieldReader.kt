package unnamed

/**
 * Reads one list element as an object, then maps it with FolderReader.
 */
object FolderListFieldReader : (h6.o_2.b_2) -> GetPartnersForLoanQuery.Partner {
    override fun invoke(reader: h6.o_2.b_2): GetPartnersForLoanQuery.Partner {
        return reader.c(FolderReader)
    }
}
