package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts UpdatePartner parsing to a plain function type.
 */
internal object PartnerItemReader : (ResponseReader) -> UpdatePartnerMutation.UpdatePartner {
  override fun invoke(reader: ResponseReader): UpdatePartnerMutation.UpdatePartner =
      UpdatePartnerMutation.UpdatePartner.invoke(reader)
}
