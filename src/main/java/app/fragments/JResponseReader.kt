package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the nested type's reader as a plain function from ResponseReader.
 */
object JResponseReader : Function1<ResponseReader, FullLoanFragment.Ob_loan>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Ob_loan
     = FullLoanFragment.Ob_loan.invoke(reader)
}
