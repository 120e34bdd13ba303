/*
 * Exposes Seller_agent's invoke parser as a function value taking a single ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object LResponseReaderOuter : Function1<ResponseReader, FullLoanFragment.Seller_agent>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Seller_agent
     = FullLoanFragment.Seller_agent.invoke(reader)
}
