/*
 * Function object that reads a LoanAgent fragment from a ResponseReader through LoanAgent.invoke.
 */
package unnamed

import app.fragments.LoanAgent
import com.apollographql.apollo.api.internal.ResponseReader

internal object NestedObjectFromReader : (ResponseReader) -> LoanAgent {
    override fun invoke(reader: ResponseReader): LoanAgent = LoanAgent.invoke(reader)
}
