package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the fragment's reader as a plain function from ResponseReader.
 */
object R1ResponseReader : Function1<ResponseReader, LoanPropertyFragment>  {
    override fun invoke(reader: ResponseReader): LoanPropertyFragment
     = LoanPropertyFragment.map(reader)
}
