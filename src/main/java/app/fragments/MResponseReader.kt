package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the nested type's reader as a plain function from ResponseReader.
 */
object MResponseReader : Function1<ResponseReader, FullLoanFragment.ServicerProfile>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.ServicerProfile
     = FullLoanFragment.ServicerProfile.invoke(reader)
}
