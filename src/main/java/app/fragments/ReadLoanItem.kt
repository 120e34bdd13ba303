/*
 * Reads a LoanMilestoneFragment from a response reader by passing the reader to
 * LoanMilestoneFragment.invoke.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadLoanItem : Function1<ResponseReader, LoanMilestoneFragment> {
  override fun invoke(reader: ResponseReader): LoanMilestoneFragment =
      LoanMilestoneFragment.invoke(reader)
}
