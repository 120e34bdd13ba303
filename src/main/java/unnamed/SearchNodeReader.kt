/*
 * Builds a LoanApp.AsContact from a response reader through LoanApp.AsContact.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object SearchNodeReader : Function1<ResponseReader, LoanApp.AsContact> {
  override fun invoke(reader: ResponseReader) = LoanApp.AsContact.invoke(reader)
}
