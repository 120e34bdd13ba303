/*
 * Reads a LoanAppUserFragment.Servicer_profile from a response reader by delegating to that type's
 * map function.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadItem : Function1<ResponseReader, LoanAppUserFragment.Servicer_profile> {
  override fun invoke(reader: ResponseReader): LoanAppUserFragment.Servicer_profile =
      LoanAppUserFragment.Servicer_profile.map(reader)
}
