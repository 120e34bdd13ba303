/*
 * Reads one list item as a nested object and hands its reader to ReactionMapper, which produces
 * one Risks_and_eligibility per item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReactionsFieldMapper : (ResponseReader.ListItemReader) -> AusFindingsType.Risks_and_eligibility {
  public override fun invoke(reader: ResponseReader.ListItemReader):
      AusFindingsType.Risks_and_eligibility = reader.readObject(ReactionMapper)
}
