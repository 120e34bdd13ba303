/*
 * Reads a LoanAppUserFragment.User from a response reader by delegating to that type's map
 * function.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadOwner : Function1<ResponseReader, LoanAppUserFragment.User> {
  override fun invoke(reader: ResponseReader): LoanAppUserFragment.User =
      LoanAppUserFragment.User.map(reader)
}
