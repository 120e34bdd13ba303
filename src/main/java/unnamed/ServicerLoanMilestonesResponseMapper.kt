/*
 * Lets Apollo parse the response by passing the reader straight to
 * ServicerLoanMilestonesQuery.Data.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ServicerLoanMilestonesQuery.Data

class ServicerLoanMilestonesResponseMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}
