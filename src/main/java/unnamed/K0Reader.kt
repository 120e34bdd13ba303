/*
 * Does the same delegation as K0ItemReader: it hands the ResponseReader to LoanAgent.invoke and
 * returns the resulting LoanAgent.
 */
package unnamed

import app.fragments.LoanAgent
import com.apollographql.apollo.api.internal.ResponseReader

internal object K0Reader : (ResponseReader) -> LoanAgent {
  public override fun invoke(reader: ResponseReader): LoanAgent = LoanAgent.invoke(reader)
}
