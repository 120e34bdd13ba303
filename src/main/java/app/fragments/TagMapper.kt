package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Builds one Borrower; TagsFieldMapper reuses it for list elements.
 */
internal object TagMapper : (ResponseReader) -> AusFindings.Borrower {
  public override fun invoke(reader: ResponseReader): AusFindings.Borrower =
      AusFindings.Borrower.map(reader)
}
