/*
 * Wraps LoanMilestoneFragment.invoke as a function object that builds the fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object AddressDetailReader : Function1<ResponseReader, LoanMilestoneFragment> {
  override operator fun invoke(reader: ResponseReader): LoanMilestoneFragment =
      LoanMilestoneFragment.invoke(reader)
}
