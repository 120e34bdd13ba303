/*
 * Function object that builds a LoanFragment.Action2 from a reader by delegating to
 * Action2.invoke.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object BReader : Function1<ResponseReader, LoanFragment.Action2> {
  override fun invoke(reader: ResponseReader): LoanFragment.Action2 = LoanFragment.Action2.invoke(reader)
}
