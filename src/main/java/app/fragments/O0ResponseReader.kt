package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the fragment's reader as a plain function from ResponseReader.
 */
object O0ResponseReader : Function1<ResponseReader, LoanDetailFragment>  {
    override fun invoke(reader: ResponseReader): LoanDetailFragment
     = LoanDetailFragment.map(reader)
}
