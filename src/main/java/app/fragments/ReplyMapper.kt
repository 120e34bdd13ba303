/*
 * Builds an AusFindingsType.Observation from a ResponseReader through Observation.fromReader;
 * RepliesFieldMapper uses it for each list item.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object ReplyMapper : (ResponseReader) -> AusFindingsType.Observation {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Observation =
      AusFindingsType.Observation.fromReader(reader)
}
