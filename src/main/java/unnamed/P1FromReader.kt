/*
 * Exposes LoanMilestoneFragment parsing as a function value, delegating the response reader to
 * LoanMilestoneFragment.invoke.
 */
package unnamed

import app.fragments.LoanMilestoneFragment
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object P1FromReader : (ResponseReader) -> LoanMilestoneFragment {
  override fun invoke(reader: ResponseReader): LoanMilestoneFragment  {
    return LoanMilestoneFragment.invoke(reader)
  }
}
