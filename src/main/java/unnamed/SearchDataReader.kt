/*
 * Builds LoanApp.Contacts from a response reader through LoanApp.Contacts.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object SearchDataReader : Function1<ResponseReader, LoanApp.Contacts> {
  override fun invoke(reader: ResponseReader) = LoanApp.Contacts.invoke(reader)
}
