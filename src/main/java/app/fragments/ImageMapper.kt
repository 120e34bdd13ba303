package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that builds the LoanDetail fragment from a reader.
 */
internal object ImageMapper : (ResponseReader) -> AusFindings.LoanDetail {
  public override fun invoke(reader: ResponseReader): AusFindings.LoanDetail =
      AusFindings.LoanDetail.map(reader)
}
