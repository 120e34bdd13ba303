/*
 * Builds an AusFindingsType.Risks_and_eligibility from a ResponseReader through fromReader;
 * ReactionsFieldMapper passes it to readObject for each list item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReactionMapper : (ResponseReader) -> AusFindingsType.Risks_and_eligibility {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Risks_and_eligibility =
      AusFindingsType.Risks_and_eligibility.fromReader(reader)
}
