package app.fragments

import h6.o_2

/**
 * Builds one VerificationAndApprovalCondition; VotesFieldMapper reuses it per element.
 */
internal object VoteMapper : (o_2) -> AusFindings.VerificationAndApprovalCondition {
  public override fun invoke(reader: o_2):
      AusFindings.VerificationAndApprovalCondition = AusFindings.VerificationAndApprovalCondition.map(reader)
}
