/*
 * Function object that builds a LoanFragment.ActivityActor2 from a reader by delegating to its
 * invoke.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object DReader : Function1<ResponseReader, LoanFragment.ActivityActor2> {
  override fun invoke(reader: ResponseReader): LoanFragment.ActivityActor2 =
      LoanFragment.ActivityActor2.invoke(reader)
}
