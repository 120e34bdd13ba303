/*
 * Builds a LoanApp.PageInfo from a response reader by calling LoanApp.PageInfo.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object PageInfoReader : Function1<ResponseReader, LoanApp.PageInfo> {
  override fun invoke(`object`: ResponseReader) = LoanApp.PageInfo.invoke(`object`)
}
