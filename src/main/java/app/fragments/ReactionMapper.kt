package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one RisksAndEligibility; ReactionsFieldMapper reuses it per element.
 */
internal object ReactionMapper : (ResponseReader) -> AusFindings.RisksAndEligibility {
  public override fun invoke(reader: ResponseReader): AusFindings.RisksAndEligibility =
      AusFindings.RisksAndEligibility.map(reader)
}
