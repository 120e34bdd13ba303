package app.fragments

import h6.o_2

/**
 * Reads one list element as an object, delegating to ItemMapper.
 */
internal object ItemsFieldMapper : (o_2.b_2) -> AusFindings.BorrowerCreditScore {
  public override fun invoke(reader: o_2.b_2): AusFindings.BorrowerCreditScore
      = reader.c(ItemMapper)
}
