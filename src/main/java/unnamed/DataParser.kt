/*
 * Maps a response reader to LoanDocUrlQuery.Data by calling Data's reader-taking invoke operator
 * directly.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataParser : ResponseFieldMapper<LoanDocUrlQuery.Data> {
  override fun map(responseReader: ResponseReader): LoanDocUrlQuery.Data = LoanDocUrlQuery.Data(responseReader)
}
