/*
 * Function object that builds a LoanFragment.ActivityObject from a reader by delegating to its
 * invoke.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object FReader : Function1<ResponseReader, LoanFragment.ActivityObject> {
  override fun invoke(reader: ResponseReader): LoanFragment.ActivityObject =
      LoanFragment.ActivityObject.invoke(reader)
}
