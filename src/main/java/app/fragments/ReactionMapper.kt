package app.fragments

import h6.o_2

/**
 * Builds one RisksAndEligibility; ReactionsFieldMapper reuses it per element.
 */
internal object ReactionMapper : (o_2) -> AusFindings.RisksAndEligibility {
  public override fun invoke(reader: o_2): AusFindings.RisksAndEligibility =
      AusFindings.RisksAndEligibility.map(reader)
}
