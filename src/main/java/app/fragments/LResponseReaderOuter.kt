package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Named Outer to avoid clashing with LResponseReader in the same package.
 */
object LResponseReaderOuter : Function1<ResponseReader, FullLoanFragment.SellerAgent>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.SellerAgent
     = FullLoanFragment.SellerAgent.invoke(reader)
}
