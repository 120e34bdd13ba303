/*
 * Wraps PartnerFragment.MAPPER as a function object that turns a response reader into a
 * PartnerFragment.
 */
package unnamed

import app.fragments.PartnerFragment
import com.apollographql.apollo.api.internal.ResponseReader

internal object PartnerAddressReader : (ResponseReader) -> PartnerFragment {
  override fun invoke(reader: ResponseReader): PartnerFragment =
      PartnerFragment.MAPPER.map(reader)
}
