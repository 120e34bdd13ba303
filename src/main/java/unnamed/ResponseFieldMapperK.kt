package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point that turns a whole response into LoanQuery.Data.
 */
class ResponseFieldMapperK : ResponseFieldMapper<LoanQuery.Data> {
  override fun map(responseReader: ResponseReader):LoanQuery.Data {
    return LoanQuery.Data.map(responseReader)
  }
}
