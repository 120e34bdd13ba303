package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object, delegating to ReplyMapper.
 */
internal object RepliesFieldMapper : (ResponseReader.ListItemReader) -> AusFindings.Observation {
  public override fun invoke(reader: ResponseReader.ListItemReader): AusFindings.Observation =
      reader.readObject(ReplyMapper)
}
