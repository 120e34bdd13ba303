package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the nested type's reader as a plain function from ResponseReader.
 */
object BResponseReader : Function1<ResponseReader, FullLoanFragment.Borrower>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Borrower
     = FullLoanFragment.Borrower.invoke(reader)
}
