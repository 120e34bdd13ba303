package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that builds the Messages fragment from a reader.
 */
internal object MediaMapper : (ResponseReader) -> AusFindings.Messages {
  public override fun invoke(reader: ResponseReader): AusFindings.Messages =
      AusFindings.Messages.map(reader)
}
