package unnamed

import h6.o_2

/**
 * Reads one list element as an Entry object by using ObjectFromReaderG.
 */
internal object ListItemFromReader : (o_2.b_2) -> LoanQuery.Entry {
    override fun invoke(reader: o_2.b_2): LoanQuery.Entry = reader.c(ObjectFromReaderG)
}
