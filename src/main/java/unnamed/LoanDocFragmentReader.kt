/*
 * Parses the LoanDocFolderFragment part of a folder by delegating to LoanDocFolderFragment.parse.
 * Fragments.map passes it to readFragment.
 */
package unnamed

import app.fragments.LoanDocFolderFragment
import com.apollographql.apollo.api.internal.ResponseReader

object LoanDocFragmentReader : (ResponseReader) -> LoanDocFolderFragment {
    override fun invoke(reader: ResponseReader): LoanDocFolderFragment {
        return LoanDocFolderFragment.parse(reader)
    }
}
