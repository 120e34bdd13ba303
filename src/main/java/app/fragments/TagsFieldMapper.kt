package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object, delegating to TagMapper.
 */
internal object TagsFieldMapper : (ResponseReader.ListItemReader) -> AusFindings.Borrower {
  public override fun invoke(reader: ResponseReader.ListItemReader): AusFindings.Borrower =
      reader.readObject(TagMapper)
}
