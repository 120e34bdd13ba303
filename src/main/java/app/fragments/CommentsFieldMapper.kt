package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object, delegating to CommentMapper.
 */
internal object CommentsFieldMapper : (ResponseReader.ListItemReader) -> AusFindings.LoanStrengthsWeakness {
  public override fun invoke(reader: ResponseReader.ListItemReader):
      AusFindings.LoanStrengthsWeakness = reader.readObject(CommentMapper)
}
