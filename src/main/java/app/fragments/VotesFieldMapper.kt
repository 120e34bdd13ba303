/*
 * Reads one list item as a nested object and passes its reader to VoteMapper, which gives one
 * Verification_and_approval_condition per list item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object VotesFieldMapper : (ResponseReader.ListItemReader) -> AusFindingsType.Verification_and_approval_condition {
  public override fun invoke(reader: ResponseReader.ListItemReader):
      AusFindingsType.Verification_and_approval_condition = reader.readObject(VoteMapper)
}
