package unnamed

import h6.o_2

/**
 * Function wrapper over the DetailM4 parser so it can be passed as a reader lambda.
 */
internal object ObjectFromReaderF : (o_2) -> LoanQuery.DetailM4 {
    override fun invoke(reader: o_2): LoanQuery.DetailM4 = LoanQuery.DetailM4.a(reader)
}
