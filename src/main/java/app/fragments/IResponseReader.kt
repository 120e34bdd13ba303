package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the nested type's reader as a plain function from ResponseReader.
 */
object IResponseReader : Function1<ResponseReader, FullLoanFragment.Loan_property>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Loan_property
     = FullLoanFragment.Loan_property.invoke(reader)
}
