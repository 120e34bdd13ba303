package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that builds a LoanFragment.User by delegating to its invoke.
 */
object T0Reader : Function1<ResponseReader, LoanFragment.User> {
  override fun invoke(reader: ResponseReader): LoanFragment.User = LoanFragment.User.invoke(reader)
}
