package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one nested element; FUnionReader delegates to it per list item.
 */
object FResponseReader : Function1<ResponseReader, FullLoanFragment.LoanDetail>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.LoanDetail
     = FullLoanFragment.LoanDetail.invoke(reader)
}
