/*
 * Reads one list item as a nested object and hands the object reader to CommentMapper, which
 * builds the element with fromReader.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object CommentsFieldMapper : (ResponseReader.ListItemReader) -> AusFindingsType.Loan_strengths_weakness {
  public override fun invoke(reader: ResponseReader.ListItemReader):
      AusFindingsType.Loan_strengths_weakness = reader.readObject(CommentMapper)
}
