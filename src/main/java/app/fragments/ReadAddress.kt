/*
 * Reads a LoanAppUserFragment.Loan_property from a response reader by delegating to that type's
 * map function.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader
import app.loan.LoanProperty

internal object ReadAddress : Function1<ResponseReader, LoanAppUserFragment.Loan_property> {
  override fun invoke(reader: ResponseReader): LoanAppUserFragment.Loan_property =
      LoanAppUserFragment.Loan_property.map(reader)
}
