package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object, delegating to ItemMapper.
 */
internal object ItemsFieldMapper : (ResponseReader.ListItemReader) -> AusFindings.BorrowerCreditScore {
  public override fun invoke(reader: ResponseReader.ListItemReader): AusFindings.BorrowerCreditScore
      = reader.readObject(ItemMapper)
}
