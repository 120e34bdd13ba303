package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one VerificationAndApprovalCondition; VotesFieldMapper reuses it per element.
 */
internal object VoteMapper : (ResponseReader) -> AusFindings.VerificationAndApprovalCondition {
  public override fun invoke(reader: ResponseReader):
      AusFindings.VerificationAndApprovalCondition = AusFindings.VerificationAndApprovalCondition.map(reader)
}
