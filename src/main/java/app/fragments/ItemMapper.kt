package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one BorrowerCreditScore; ItemsFieldMapper reuses it for list elements.
 */
internal object ItemMapper : (ResponseReader) -> AusFindings.BorrowerCreditScore {
  public override fun invoke(reader: ResponseReader): AusFindings.BorrowerCreditScore =
      AusFindings.BorrowerCreditScore.map(reader)
}
