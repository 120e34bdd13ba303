package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point that turns a whole response into UpdateLoanPartnerMutation.Data.
 */
class ResponseFieldMapperK : ResponseFieldMapper<UpdateLoanPartnerMutation.Data> {
  override fun map(responseReader: ResponseReader):UpdateLoanPartnerMutation.Data {
    return UpdateLoanPartnerMutation.Data.map(responseReader)
  }
}
