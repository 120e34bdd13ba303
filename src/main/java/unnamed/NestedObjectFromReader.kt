package unnamed

import app.fragments.LoanAgent
import h6.o_2

/**
 * Delegates to LoanAgent's shared parser so that fragment stays parsed in one place.
 */
internal object NestedObjectFromReader : (o_2) -> LoanAgent {
    override fun invoke(reader: o_2): LoanAgent = LoanAgent.parser.a(reader)
}
