package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the fragment's reader as a plain function from ResponseReader.
 */
object P1ResponseReader : Function1<ResponseReader, LoanMilestoneFragment>  {
    override fun invoke(reader: ResponseReader): LoanMilestoneFragment
     = LoanMilestoneFragment.invoke(reader)
}
