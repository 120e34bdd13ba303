package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function object that turns a reader into a PartnerFragment.ServicerActivationCode.
 */
internal object LoanDetailsListRowMapper : Function1<ResponseReader, PartnerFragment.ServicerActivationCode> {
  override fun invoke(reader: ResponseReader): PartnerFragment.ServicerActivationCode =
      PartnerFragment.ServicerActivationCode.map(reader)
}
