/*
 * Reads a LoanAppUserFragment.Partner from a response reader by delegating to that type's map
 * function.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadLoan : Function1<ResponseReader, LoanAppUserFragment.Partner> {
  override fun invoke(reader: ResponseReader): LoanAppUserFragment.Partner =
      LoanAppUserFragment.Partner.map(reader)
}
