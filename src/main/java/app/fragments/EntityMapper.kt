package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that builds the CreditData fragment from a reader.
 */
internal object EntityMapper : (ResponseReader) -> AusFindings.CreditData {
  public override fun invoke(reader: ResponseReader): AusFindings.CreditData =
      AusFindings.CreditData.map(reader)
}
