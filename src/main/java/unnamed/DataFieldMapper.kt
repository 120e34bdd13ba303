/*
 * Supplies Apollo with the mapper that turns a response reader into
 * SyncPartnerProfilesMutation.Data.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataFieldMapper : ResponseFieldMapper<SyncPartnerProfilesMutation.Data> {
  override fun map(responseReader: ResponseReader): SyncPartnerProfilesMutation.Data = SyncPartnerProfilesMutation.Data(responseReader)
}
