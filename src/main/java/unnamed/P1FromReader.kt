package unnamed

import app.fragments.LoanMilestoneFragment
import h6.o_2

@Suppress("NAME_SHADOWING", "UNUSED_VARIABLE")
internal object P1FromReader : (o_2) -> LoanMilestoneFragment {
  override fun invoke(reader: o_2): LoanMilestoneFragment  {
    return LoanMilestoneFragment.map(reader)
  }
}
