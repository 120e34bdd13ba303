package app.fragments

import h6.o_2

/**
 * Builds one BorrowerCreditScore; ItemsFieldMapper reuses it for list elements.
 */
internal object ItemMapper : (o_2) -> AusFindings.BorrowerCreditScore {
  public override fun invoke(reader: o_2): AusFindings.BorrowerCreditScore =
      AusFindings.BorrowerCreditScore.map(reader)
}
