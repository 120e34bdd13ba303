package unnamed

import h6.o_2

/**
 * Function wrapper over the Owner parser so it can be passed as a reader lambda.
 */
internal object ObjectFromReaderD : (o_2) -> LoanQuery.Owner {
    override fun invoke(reader: o_2): LoanQuery.Owner = LoanQuery.Owner.a(reader)
}
