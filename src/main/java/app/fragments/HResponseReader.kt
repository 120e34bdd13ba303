package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one nested element; HUnionReader delegates to it per list item.
 */
object HResponseReader : Function1<ResponseReader, FullLoanFragment.LoanMilestone>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.LoanMilestone
     = FullLoanFragment.LoanMilestone.invoke(reader)
}
