package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the fragment's reader as a plain function from ResponseReader.
 */
object LResponseReader : Function1<ResponseReader, BorrowerPairFragment>  {
    override fun invoke(reader: ResponseReader): BorrowerPairFragment  
    = BorrowerPairFragment.parse(reader)
}
