/*
 * A function object that builds an AusFindingsType.Loan_detail from a ResponseReader through
 * Loan_detail.fromReader and adds no logic of its own.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseReader

internal object ImageMapper : (ResponseReader) -> AusFindingsType.Loan_detail {
  public override fun invoke(reader: ResponseReader): AusFindingsType.Loan_detail =
      AusFindingsType.Loan_detail.fromReader(reader)
}
