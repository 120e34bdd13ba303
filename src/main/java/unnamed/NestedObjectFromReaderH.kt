package unnamed

import app.fragments.LoanAgent
import h6.o_2

/**
 * Same delegation as NestedObjectFromReader, to LoanAgent's shared parser.
 */
internal object NestedObjectFromReaderH : (o_2) -> LoanAgent {
    override fun invoke(reader: o_2): LoanAgent = LoanAgent.parser.a(reader)
}
