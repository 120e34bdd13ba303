package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the nested type's reader as a plain function from ResponseReader.
 */
object MResponseReader : Function1<ResponseReader, FullLoanFragment.Servicer_profile>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Servicer_profile
     = FullLoanFragment.Servicer_profile.invoke(reader)
}
