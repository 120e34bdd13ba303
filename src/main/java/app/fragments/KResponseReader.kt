package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the nested type's reader as a plain function from ResponseReader.
 */
object KResponseReader : Function1<ResponseReader, FullLoanFragment.Partner_loan_task_count>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Partner_loan_task_count
     = FullLoanFragment.Partner_loan_task_count.invoke(reader)
}
