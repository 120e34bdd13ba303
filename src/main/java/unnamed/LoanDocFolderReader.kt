/*
 * Maps a response object into a LoanDocFolder by delegating to LoanDocFolder.map, which reads
 * __typename first and then the fragment.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object LoanDocFolderReader : (ResponseReader) -> LoanDocFoldersForLoanAppQuery.LoanDocFolder {
    override fun invoke(reader: ResponseReader): LoanDocFoldersForLoanAppQuery.LoanDocFolder {
        return LoanDocFoldersForLoanAppQuery.LoanDocFolder.map(reader)
    }
}
