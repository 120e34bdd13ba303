package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object, delegating to VoteMapper.
 */
internal object VotesFieldMapper : (ResponseReader.ListItemReader) -> AusFindings.VerificationAndApprovalCondition {
  public override fun invoke(reader: ResponseReader.ListItemReader):
      AusFindings.VerificationAndApprovalCondition = reader.readObject(VoteMapper)
}
