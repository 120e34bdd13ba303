/*
 * Reads one loan_doc_folders list element as an object, whose fields LoanDocFolderReader then maps
 * into a LoanDocFolder.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object LoanDocFolderListReader : (ResponseReader.ListItemReader) -> LoanDocFoldersForLoanAppQuery.LoanDocFolder {
    override fun invoke(reader: ResponseReader.ListItemReader): LoanDocFoldersForLoanAppQuery.LoanDocFolder {
        return reader.readObject(LoanDocFolderReader)
    }
}
