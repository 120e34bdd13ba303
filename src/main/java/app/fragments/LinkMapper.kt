package app.fragments

import h6.o_2

/**
 * Function object that builds the IncomeExpenses fragment from a reader.
 */
internal object LinkMapper : (o_2) -> AusFindings.IncomeExpenses {
  public override fun invoke(reader: o_2): AusFindings.IncomeExpenses =
      AusFindings.IncomeExpenses.map(reader)
}
