/*
 * Adapts PartnerFragment.Servicer_profile.map into a Function1, so it can be passed wherever a
 * function from ResponseReader is expected.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object LoanDetailsListItemMapper : Function1<ResponseReader, PartnerFragment.Servicer_profile> {
  override fun invoke(reader: ResponseReader): PartnerFragment.Servicer_profile =
      PartnerFragment.Servicer_profile.map(reader)
}
