/*
 * Reads a LoanAppUserFragment.Loan_borrower from a response reader by delegating to that type's
 * map function.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader
import app.loan.LoanBorrower

internal object ReadDocument : Function1<ResponseReader, LoanAppUserFragment.Loan_borrower> {
  override fun invoke(reader: ResponseReader): LoanAppUserFragment.Loan_borrower =
      LoanAppUserFragment.Loan_borrower.map(reader)
}
