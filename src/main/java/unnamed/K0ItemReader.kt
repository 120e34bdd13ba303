/*
 * Turns a ResponseReader into a LoanAgent fragment by calling LoanAgent.invoke on it.
 */
package unnamed

import app.fragments.LoanAgent
import com.apollographql.apollo.api.internal.ResponseReader

internal object K0ItemReader : (ResponseReader) -> LoanAgent {
  public override fun invoke(reader: ResponseReader): LoanAgent = LoanAgent.invoke(reader)
}
