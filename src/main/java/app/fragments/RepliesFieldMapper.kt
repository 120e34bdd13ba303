package app.fragments

import h6.o_2

/**
 * Reads one list element as an object, delegating to ReplyMapper.
 */
internal object RepliesFieldMapper : (o_2.b_2) -> AusFindings.Observation {
  public override fun invoke(reader: o_2.b_2): AusFindings.Observation =
      reader.c(ReplyMapper)
}
