package app.fragments

import fragments.LoanBorrowerFragment
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the fragment's reader as a plain function from ResponseReader.
 */
object NResponseReader : Function1<ResponseReader, LoanBorrowerFragment>  {
    override fun invoke(reader: ResponseReader): LoanBorrowerFragment
     = LoanBorrowerFragment.invoke(reader)
}
