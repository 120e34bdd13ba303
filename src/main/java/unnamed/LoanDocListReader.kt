package unnamed

import app.fragments.LoanAgent

/**
 * Reads one LoanAgent by handing the reader to the fragment's parser.
 */
object LoanDocListReader : (h6.o_2) -> LoanAgent {
    override fun invoke(reader: h6.o_2): LoanAgent {
        return LoanAgent.parser.map(reader)
    }
}
