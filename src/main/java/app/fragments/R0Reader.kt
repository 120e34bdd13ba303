package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that builds a LoanFragment.ServicerProfile from a reader by delegating to its
 * invoke.
 */
object R0Reader : Function1<ResponseReader, LoanFragment.ServicerProfile> {
  override fun invoke(reader: ResponseReader): LoanFragment.ServicerProfile =
      LoanFragment.ServicerProfile.invoke(reader)
}
