/*
 * Response mapper that hands the reader straight to LoanApp.Data.invoke to build the top-level
 * data.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SearchDataMapper : ResponseFieldMapper<LoanApp.Data> {
  override fun map(responseReader: ResponseReader) = LoanApp.Data.invoke(responseReader)
}
