/*
 * Acts as the response mapper for the credit-status query, turning a reader positioned at the
 * response root into that query's Data object.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

// Maps the root of the response to the query's Data.
class GetCreditStatusQueryResponseParser : ResponseFieldMapper<GetCreditStatusQuery.Data> {

  /**
   * All field parsing happens in the Data constructor; this only passes the root reader.
   */
  override fun map(responseReader: ResponseReader): GetCreditStatusQuery.Data {
    return GetCreditStatusQuery.Data(responseReader)
  }
}
