package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one nested element; CUnionReader delegates to it per list item.
 */
object CResponseReader : Function1<ResponseReader, FullLoanFragment.BorrowerPair>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.BorrowerPair
     = FullLoanFragment.BorrowerPair.invoke(reader)
}
