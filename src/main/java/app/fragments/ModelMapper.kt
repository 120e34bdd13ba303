package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that builds the Analysis fragment from a reader.
 */
internal object ModelMapper : (ResponseReader) -> AusFindings.Analysis {
  public override fun invoke(reader: ResponseReader): AusFindings.Analysis =
      AusFindings.Analysis.map(reader)
}
