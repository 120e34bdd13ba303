package app.fragments

import h6.o_2

/**
 * Builds one Observation; RepliesFieldMapper reuses it for list elements.
 */
internal object ReplyMapper : (o_2) -> AusFindings.Observation {
  public override fun invoke(reader: o_2): AusFindings.Observation =
      AusFindings.Observation.map(reader)
}
