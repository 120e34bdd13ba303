package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that builds a LoanFragment.Partner from a reader by delegating to its invoke.
 */
object P0Reader : Function1<ResponseReader, LoanFragment.Partner> {
  override fun invoke(reader: ResponseReader): LoanFragment.Partner = LoanFragment.Partner.invoke(reader)
}
