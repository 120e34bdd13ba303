package unnamed

import h6.o_2

/**
 * Function wrapper over the Detail parser so it can be passed as a reader lambda.
 */
internal object ObjectFromReaderI : (o_2) -> LoanQuery.Detail {
    override fun invoke(reader: o_2): LoanQuery.Detail = LoanQuery.Detail.a(reader)
}
