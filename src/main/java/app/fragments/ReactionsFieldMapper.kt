package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object, delegating to ReactionMapper.
 */
internal object ReactionsFieldMapper : (ResponseReader.ListItemReader) -> AusFindings.RisksAndEligibility {
  public override fun invoke(reader: ResponseReader.ListItemReader):
      AusFindings.RisksAndEligibility = reader.readObject(ReactionMapper)
}
