/*
 * Builds a Verification_and_approval_condition from a ResponseReader by delegating to its
 * fromReader; VotesFieldMapper passes this object to readObject for each list item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object VoteMapper : (ResponseReader) -> AusFindingsType.Verification_and_approval_condition {
  public override fun invoke(reader: ResponseReader):
      AusFindingsType.Verification_and_approval_condition = AusFindingsType.Verification_and_approval_condition.fromReader(reader)
}
