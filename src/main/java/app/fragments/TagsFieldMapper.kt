package app.fragments

import h6.o_2

/**
 * Reads one list element as an object, delegating to TagMapper.
 */
internal object TagsFieldMapper : (o_2.b_2) -> AusFindings.Borrower {
  public override fun invoke(reader: o_2.b_2): AusFindings.Borrower =
      reader.c(TagMapper)
}
