/*
 * A function object that parses an Update_partner selection from a response reader through its
 * invoke factory.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object PartnerItemReader : (ResponseReader) -> UpdatePartnerMutation.Update_partner {
  override fun invoke(reader: ResponseReader): UpdatePartnerMutation.Update_partner =
      UpdatePartnerMutation.Update_partner.invoke(reader)
}
