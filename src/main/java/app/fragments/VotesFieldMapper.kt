package app.fragments

import h6.o_2

/**
 * Reads one list element as an object, delegating to VoteMapper.
 */
internal object VotesFieldMapper : (o_2.b_2) -> AusFindings.VerificationAndApprovalCondition {
  public override fun invoke(reader: o_2.b_2):
      AusFindings.VerificationAndApprovalCondition = reader.c(VoteMapper)
}
