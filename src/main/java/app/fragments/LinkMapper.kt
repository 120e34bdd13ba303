package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that builds the IncomeExpenses fragment from a reader.
 */
internal object LinkMapper : (ResponseReader) -> AusFindings.IncomeExpenses {
  public override fun invoke(reader: ResponseReader): AusFindings.IncomeExpenses =
      AusFindings.IncomeExpenses.map(reader)
}
