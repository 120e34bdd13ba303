/*
 * Wraps LoanPropertyFragment parsing as a function value; unlike the other readers here it
 * delegates to LoanPropertyFragment.map.
 */
package unnamed

import app.fragments.LoanPropertyFragment
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object R1FromReader : (ResponseReader) -> LoanPropertyFragment {
  override fun invoke(reader: ResponseReader): LoanPropertyFragment  {
    return LoanPropertyFragment.map(reader)
  }
}
