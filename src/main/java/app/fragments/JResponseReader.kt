package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the nested type's reader as a plain function from ResponseReader.
 */
object JResponseReader : Function1<ResponseReader, FullLoanFragment.ObLoan>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.ObLoan
     = FullLoanFragment.ObLoan.invoke(reader)
}
