package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one Observation; RepliesFieldMapper reuses it for list elements.
 */
internal object ReplyMapper : (ResponseReader) -> AusFindings.Observation {
  public override fun invoke(reader: ResponseReader): AusFindings.Observation =
      AusFindings.Observation.map(reader)
}
