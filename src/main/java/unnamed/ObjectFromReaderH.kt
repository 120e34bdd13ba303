package unnamed

import h6.o_2

/**
 * Function wrapper over the ContactM4 parser so it can be passed as a reader lambda.
 */
internal object ObjectFromReaderH : (o_2) -> LoanQuery.ContactM4 {
    override fun invoke(reader: o_2): LoanQuery.ContactM4 = LoanQuery.ContactM4.a(reader)
}
