package unnamed

import h6.o_2

/**
 * Function wrapper over the Contact parser so it can be passed as a reader lambda.
 */
internal object ObjectFromReaderE : (o_2) -> LoanQuery.Contact {
    override fun invoke(reader: o_2): LoanQuery.Contact = LoanQuery.Contact.a(reader)
}
