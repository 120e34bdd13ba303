/*
 * Exposes Loan_milestone's invoke parser as a function value taking a ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object HResponseReader : Function1<ResponseReader, FullLoanFragment.Loan_milestone>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Loan_milestone
     = FullLoanFragment.Loan_milestone.invoke(reader)
}
