/*
 * Exposes PartnerFragment.Servicer_activation_code.map as a Function1 object, letting callers pass
 * it as a function from reader to value.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object LoanDetailsListRowMapper : Function1<ResponseReader, PartnerFragment.Servicer_activation_code> {
  override fun invoke(reader: ResponseReader): PartnerFragment.Servicer_activation_code =
      PartnerFragment.Servicer_activation_code.map(reader)
}
