package app.fragments

import h6.o_2

/**
 * Adapts the fragment mapper to a plain function for use as a reader callback.
 */
internal object AddressDetailReader : Function1<o_2, LoanMilestoneFragment> {
  override operator fun invoke(reader: o_2): LoanMilestoneFragment =
      LoanMilestoneFragment.MAPPER.map(reader)
}
