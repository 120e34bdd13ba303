/*
 * Function object that builds a LoanFragment.AppraisalHistories from a reader by delegating to its
 * invoke.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object GReader : Function1<ResponseReader, LoanFragment.AppraisalHistories> {
  override fun invoke(reader: ResponseReader): LoanFragment.AppraisalHistories =
      LoanFragment.AppraisalHistories.invoke(reader)
}
