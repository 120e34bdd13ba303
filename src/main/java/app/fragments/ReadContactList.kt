/*
 * Reads one list element as an object and maps it to LoanAppUserFragment.Loan_milestone, so it can
 * be passed as the item callback when reading a list.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader
import app.loan.LoanMilestone

internal object ReadContactList :
    Function1<ResponseReader.ListItemReader, LoanAppUserFragment.Loan_milestone> {
  override fun invoke(reader: ResponseReader.ListItemReader): LoanAppUserFragment.Loan_milestone =
      reader.readObject { reader -> LoanAppUserFragment.Loan_milestone.map(reader) }
}
