package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the fragment's reader as a plain function from ResponseReader.
 */
object U1ResponseReader : Function1<ResponseReader, OBLoanFragment>  {
    override fun invoke(reader: ResponseReader): OBLoanFragment
     = OBLoanFragment.invoke(reader)
}
