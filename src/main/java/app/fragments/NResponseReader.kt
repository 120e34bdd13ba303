package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the fragment's reader as a plain function from ResponseReader.
 */
object NResponseReader : Function1<ResponseReader, LoanBorrowerFragment2>  {
    override fun invoke(reader: ResponseReader): LoanBorrowerFragment2
     = LoanBorrowerFragment2.invoke(reader)
}
