package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the nested type's reader as a plain function from ResponseReader.
 */
object KResponseReader : Function1<ResponseReader, FullLoanFragment.PartnerLoanTaskCount>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.PartnerLoanTaskCount
     = FullLoanFragment.PartnerLoanTaskCount.invoke(reader)
}
