package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one nested element; GUnionReader delegates to it per list item.
 */
object GResponseReader : Function1<ResponseReader, FullLoanFragment.LoanDocFolder>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.LoanDocFolder
     = FullLoanFragment.LoanDocFolder.invoke(reader)
}
