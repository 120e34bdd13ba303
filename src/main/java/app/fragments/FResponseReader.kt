/*
 * Exposes Loan_detail's invoke parser as a function value taking a ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object FResponseReader : Function1<ResponseReader, FullLoanFragment.Loan_detail>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Loan_detail
     = FullLoanFragment.Loan_detail.invoke(reader)
}
