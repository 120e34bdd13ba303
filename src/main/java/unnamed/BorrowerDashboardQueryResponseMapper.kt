/*
 * Maps a dashboard query response by handing the reader straight to
 * BorrowerDashboardQuery.Data.map, which reads every field; the mapper keeps no state.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class BorrowerDashboardQueryResponseMapper : ResponseFieldMapper<BorrowerDashboardQuery.Data> {
  /**
   * Reading is delegated to Data, so this mapper follows any change to how Data reads its fields.
   */
  override fun map(responseReader: ResponseReader): BorrowerDashboardQuery.Data =
    BorrowerDashboardQuery.Data.map(responseReader)
}
