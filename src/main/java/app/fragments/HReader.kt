/*
 * Function object that builds a LoanFragment.AppraisalHistories2 from a reader by delegating to
 * its invoke.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object HReader : Function1<ResponseReader, LoanFragment.AppraisalHistories2> {
  override fun invoke(reader: ResponseReader): LoanFragment.AppraisalHistories2 =
      LoanFragment.AppraisalHistories2.invoke(reader)
}
