package unnamed

import h6.o_2

/**
 * Function wrapper over the Entry parser, used for list elements.
 */
internal object ObjectFromReaderG : (o_2) -> LoanQuery.Entry {
    override fun invoke(reader: o_2): LoanQuery.Entry = LoanQuery.Entry.a(reader)
}
