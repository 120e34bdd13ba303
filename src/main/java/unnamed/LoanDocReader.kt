/*
 * Produces a LoanAgent by handing the response reader to LoanAgent.invoke, the same as
 * LoanDocListReader.
 */
package unnamed

import app.fragments.LoanAgent
import com.apollographql.apollo.api.internal.ResponseReader

object LoanDocReader : (ResponseReader) -> LoanAgent {
    override fun invoke(reader: ResponseReader): LoanAgent {
        return LoanAgent.invoke(reader)
    }
}
