package unnamed

import h6.o_2

/**
 * Function wrapper over the Address parser so it can be passed as a reader lambda.
 */
internal object ObjectFromReaderJ : (o_2) -> LoanQuery.Address {
    override fun invoke(reader: o_2): LoanQuery.Address = LoanQuery.Address.a(reader)
}
