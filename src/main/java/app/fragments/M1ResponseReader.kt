package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter exposing the fragment's reader as a plain function from ResponseReader.
 */
object M1ResponseReader : Function1<ResponseReader, LoanDocFolderFragment>  {
    override fun invoke(reader: ResponseReader): LoanDocFolderFragment
     = LoanDocFolderFragment.parse(reader)
}
