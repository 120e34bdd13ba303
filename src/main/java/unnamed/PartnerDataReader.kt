/*
 * A function object that builds an UpdatePartnerMutation.Partner by handing the reader to its
 * invoke factory.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object PartnerDataReader : (ResponseReader) -> UpdatePartnerMutation.Partner {
  override fun invoke(reader: ResponseReader): UpdatePartnerMutation.Partner =
      UpdatePartnerMutation.Partner.invoke(reader)
}
