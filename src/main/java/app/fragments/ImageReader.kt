/*
 * Passes a response reader to the loan milestone fragment's own invoke, so the reading can be
 * passed around as a function.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ImageReader : (ResponseReader) -> LoanMilestoneFragment {
  override operator fun invoke(reader: ResponseReader) = LoanMilestoneFragment.invoke(reader)
}
