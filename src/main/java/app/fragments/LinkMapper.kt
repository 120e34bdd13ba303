/*
 * A function object that turns a ResponseReader into an AusFindingsType.Income_expenses by calling
 * Income_expenses.fromReader and returning its result.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object LinkMapper : (ResponseReader) -> AusFindingsType.Income_expenses {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Income_expenses =
      AusFindingsType.Income_expenses.fromReader(reader)
}
