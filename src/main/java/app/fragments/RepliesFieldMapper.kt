/*
 * Reads one list item as a nested object through ReplyMapper, which produces one
 * AusFindingsType.Observation per item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object RepliesFieldMapper : (ResponseReader.ListItemReader) -> AusFindingsType.Observation {
  public override fun invoke(reader: ResponseReader.ListItemReader): AusFindingsType.Observation =
      reader.readObject(ReplyMapper)
}
