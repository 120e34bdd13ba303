/*
 * Used by UserLoanApp's marshaller to write loan_doc_folders, writing each folder as an object
 * through its own marshaller. A null list writes nothing, and a null entry passes null to
 * writeObject.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

object LoanDocFolderListWriter :
    Function2<List<LoanDocFoldersForLoanAppQuery.LoanDocFolder?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<LoanDocFoldersForLoanAppQuery.LoanDocFolder?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (folder in list) {
                listItemWriter.writeObject(folder?.marshaller())
            }
        }
    }
}
