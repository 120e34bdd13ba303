package app.fragments

import h6.o_2

/**
 * Reads one list element as an object, delegating to ReactionMapper.
 */
internal object ReactionsFieldMapper : (o_2.b_2) -> AusFindings.RisksAndEligibility {
  public override fun invoke(reader: o_2.b_2):
      AusFindings.RisksAndEligibility = reader.c(ReactionMapper)
}
