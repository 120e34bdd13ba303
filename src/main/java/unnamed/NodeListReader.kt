/*
 * Builds a LoanApp.Node from a response reader through LoanApp.Node.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object NodeListReader : Function1<ResponseReader, LoanApp.Node> {
  override fun invoke(reader: ResponseReader) = LoanApp.Node.invoke(reader)
}
