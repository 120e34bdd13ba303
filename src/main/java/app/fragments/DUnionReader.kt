package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Takes ResponseReader directly, not ResponseReader.ListItemReader, so it reads a single object rather than a list item.
 */
object DUnionReader : Function1<ResponseReader, FullLoanFragment.Buyer_agent>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Buyer_agent
     = FullLoanFragment.Buyer_agent.invoke(reader)
}
