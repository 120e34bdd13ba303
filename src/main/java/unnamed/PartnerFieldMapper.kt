/*
 * Maps a whole UpdatePartnerMutation response to its Data by delegating the reader to Data's
 * invoke factory.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PartnerFieldMapper : ResponseFieldMapper<UpdatePartnerMutation.Data> {
  override fun map(responseReader: ResponseReader): UpdatePartnerMutation.Data =
      UpdatePartnerMutation.Data.invoke(responseReader)
}
