package app.fragments

import h6.o_2

/**
 * Builds one Borrower; TagsFieldMapper reuses it for list elements.
 */
internal object TagMapper : (o_2) -> AusFindings.Borrower {
  public override fun invoke(reader: o_2): AusFindings.Borrower =
      AusFindings.Borrower.map(reader)
}
